package com.calroto.sdk.query;

/**
 * An object that queries can select, by its properties.
 */
public interface Queryable {

    interface Property {
        boolean isSortable();

        boolean isEqualityQueryable();

        boolean isRelativeQueryable();

        boolean isInclusionQueryable();

        boolean isPatternQueryable();
    }
}
