package com.calroto.sdk.internal.persistence;

/**
 * A reference to one stored stream, by its database id.
 */
public class Stream2 {
    private final Long databaseId;

    public Stream2(Long databaseId) {
        this.databaseId = databaseId;
    }

    public Long getDatabaseId() {
        return databaseId;
    }
}
