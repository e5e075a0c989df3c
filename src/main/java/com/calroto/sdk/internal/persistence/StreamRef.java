package com.calroto.sdk.internal.persistence;

/**
 * A reference to one stored stream, by its database id.
 */
public class StreamRef {
    private final Long databaseId;

    public StreamRef(Long databaseId) {
        this.databaseId = databaseId;
    }

    public Long getDatabaseId() {
        return databaseId;
    }
}
