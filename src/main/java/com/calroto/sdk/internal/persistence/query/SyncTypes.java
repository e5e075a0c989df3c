package com.calroto.sdk.internal.persistence.query;

/**
 * What a sync range counts positions of.
 */
public final class SyncTypes {
    private SyncTypes() {
    }

    public enum SyncType {
        MUTATION
    }
}
