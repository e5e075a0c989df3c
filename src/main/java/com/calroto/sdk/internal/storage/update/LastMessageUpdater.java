package com.calroto.sdk.internal.storage.update;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calroto.sdk.internal.changes.ChangeTarget;
import com.calroto.sdk.internal.changes.Resolver;
import com.calroto.sdk.internal.status.SyncStatus;
import com.calroto.sdk.internal.content.model.Conversation;
import com.calroto.sdk.internal.content.model.MessageRecord;
import com.calroto.sdk.messaging.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Static synchronized methods lock on the class, so concurrent calls run one at a time.
 */
public class LastMessageUpdater {
    // Refreshes each conversation's last message and dispatches the conversations that changed.
    public synchronized static void updateLastMessages(SQLiteDatabase mStore, Collection<Long> mConversationIds, UriLookup lookup, final Resolver cursor, SyncStatus epoch) {
            // Sized to the input count. Each id adds at most one conversation, so this is the
            // upper bound.
            List<ChangeTarget> conversations = new ArrayList<>(mConversationIds.size());
            Conversation conversation;
        MessageRecord lastRead;

        for (Long local_id : mConversationIds) {

            // A null URI or null conversation leaves nothing to update for this id.
            Uri conversation_uri = lookup.getLastMessageUri(mStore, local_id);
            if (conversation_uri == null) {
                continue;
            }

            conversation = cursor.getConversation(conversation_uri, false);
            if (conversation == null) {
                continue;
            }

            final Uri unreadMessageUri = lookup.getUnreadUri(mStore, local_id);
            Message lastMessage = conversation.getLastMessage();

            // A last message is set but no unread URI was found, so the last message is cleared
            // and the conversation dispatched.
            if (lastMessage != null && unreadMessageUri == null) {

                conversation.setLastMessageUri((Uri)null);
                conversations.add(conversation);
                continue;
            }

            // There is neither a last message nor an unread URI, so nothing changes.
            if (unreadMessageUri == null) {
                continue;
            }

            lastRead = cursor.getMessageRecord(unreadMessageUri, false);
            if(lastRead == null) {
                continue;
            }

            // The record replaces the last message when none is set, when it sits later, or when
            // the current one is deleted. Example: last message at position 5 and record at 7
            // means it is replaced; record at 3 means it is kept unless deleted.
            if(lastMessage == null) {
                conversation.setLastMessageUri(lastRead.getId());
                conversations.add(conversation);
            } else if(lastMessage.getPosition() < lastRead.getPosition()) {
                conversation.setLastMessageUri(lastRead.getId());
                conversations.add(conversation);
            } else if (lastMessage.isDeleted()) {

                conversation.setLastMessageUri(lastRead.getId());
                conversations.add(conversation);
            }
        }
        // Dispatches only when something changed, as one call for the whole batch.
        if (!conversations.isEmpty()) {
            cursor.dispatchChanges(epoch, conversations.toArray(new ChangeTarget[conversations.size()]));
        }
    }
}
