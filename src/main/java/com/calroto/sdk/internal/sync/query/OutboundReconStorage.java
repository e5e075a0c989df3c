package com.calroto.sdk.internal.sync.query;

import android.database.sqlite.SQLiteDatabase;

/**
 * The store as outbound recon sees it: one transaction in which the local model's changes become
 * streams, events, members and mutations to post.
 */
public interface OutboundReconStorage {
    SQLiteDatabase beginTransaction();

    void endTransaction(SQLiteDatabase db);

    /** The authenticated user, who sends the local messages. */
    String getUserId();
}
