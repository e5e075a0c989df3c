/*
 * Immutable set of search parameters: a query string, a result limit, an offset into the results
 * and the kind of result wanted. The values are kept exactly as given, with no range checks.
 */
package com.solderia.hater.models;

import com.solderia.hater.models.enums.QueryResultType;

public class SearchFilter {

    private final String query;
    private final int limit;
    private final int offset;
    private final QueryResultType type;

    public SearchFilter(String query, int limit, int offset, QueryResultType type) {
        this.query = query;
        this.limit = limit;
        this.offset = offset;
        this.type = type;
    }

    public String getQuery() {
        return query;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public QueryResultType getType() {
        return type;
    }
}
