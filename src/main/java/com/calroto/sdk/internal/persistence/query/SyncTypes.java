package com.calroto.sdk.internal.persistence.query;

/**
 * What a range of stream positions counts: events or mutations.
 */
public final class SyncTypes {
    private SyncTypes() {
    }

    public enum SyncType {
        EVENT,
        MUTATION
    }
}
