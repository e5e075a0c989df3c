/*
 * Accumulates sync-error and auth-event counts, which Gson serializes as sync_errors and auths;
 * the add methods sum deltas onto running totals that the getters return.
 */
package com.calroto.sdk.internal.telemetry;

import com.google.gson.annotations.SerializedName;

class Usage {
    @SerializedName("sync_errors")
    private long mSyncErrors = 0;
    @SerializedName("auths")
    private long mAuths = 0;

    void addSyncErrors(final long syncErrors) {
        this.mSyncErrors += syncErrors;
    }

    void addAuthEvents(final long authEvents) {
        this.mAuths += authEvents;
    }

    long getSyncErrors() {
        return mSyncErrors;
    }

    long getAuths() {
        return mAuths;
    }
}
