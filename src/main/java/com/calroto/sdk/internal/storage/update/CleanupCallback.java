package com.calroto.sdk.internal.storage.update;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.content.model.Conversation;

/**
 * ConversationCleaner calls onClearedByKey first. The conversation may be null.
 */
public interface CleanupCallback {

    void onClearedRecord(SQLiteDatabase db, Conversation conversation);

    void onClearedByKey(SQLiteDatabase db, String mConversationId, Conversation conversation);
}
