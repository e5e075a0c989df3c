package com.calroto.sdk.internal.storage.update;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.content.model.Conversation;
import com.calroto.sdk.internal.persistence.Transactions;
import com.calroto.sdk.messaging.Message;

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

    /**
     * Recomputes each conversation's message count and unread count: messages not deleted, and of
     * those the ones from other users that the session's user has not read.
     */
    public synchronized static void updateUnreadCounts(SQLiteDatabase db, String sessionId, Transactions store) {
        db.execSQL("UPDATE conversations SET"
                + " total_message_count = (SELECT COUNT(*) FROM messages m WHERE m.conversation_database_identifier = conversations.database_identifier"
                + " AND m.is_deleted_all_participants = 0 AND m.is_deleted_my_devices = 0),"
                + " total_unread_message_count = (SELECT COUNT(*) FROM messages m WHERE m.conversation_database_identifier = conversations.database_identifier"
                + " AND m.is_deleted_all_participants = 0 AND m.is_deleted_my_devices = 0 AND m.user_id IS NOT ?"
                + " AND NOT EXISTS (SELECT 1 FROM message_recipient_status r WHERE r.message_database_identifier = m.database_identifier"
                + " AND r.user_id = ? AND r.status = ?))", new Object[]{store.getUserId(), store.getUserId(), Message.RecipientStatus.READ.ordinal()});
    }
}
