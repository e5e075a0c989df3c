package com.calroto.sdk.internal.lsdki.update;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.content.model.Conversation;

/**
 * Static synchronized methods serialise all cleanups across threads.
 */
public class ConversationCleaner {
    public synchronized static void clearConversation(SQLiteDatabase mStore,
                                                      String mConversationId, CleanupCallback callback) {

        // Passes a null conversation, so callbacks must handle null.
        clearConversationFor(mStore, mConversationId, callback, null);
    }

    public synchronized static void clearConversationFor(SQLiteDatabase mStore,
                                                         String mConversationId, CleanupCallback callback, Conversation conversation) {

        // Cleanup by key always runs before record cleanup.
        callback.onClearedByKey(mStore, mConversationId, conversation);
        callback.onClearedRecord(mStore, conversation);
    }
}
