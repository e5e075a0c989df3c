package com.calroto.sdk.internal.content.model;

import android.database.DatabaseUtils;
import android.net.Uri;

import com.calroto.sdk.internal.lsdkd.MessageUriConverter;
import com.calroto.sdk.internal.lsdkd.Resolver;
import com.calroto.sdk.messaging.Message;

/**
 * A conversation of the local model. Its counts are read from the store when asked; its last
 * message is kept here and set by the inbound recon.
 */
public class Conversation extends ModelObject implements com.calroto.sdk.messaging.Conversation {
    private final long databaseId;
    private Uri lastMessageUri;

    public Conversation(Uri id, long databaseId, Resolver resolver) {
        super(id, resolver);
        this.databaseId = databaseId;
    }

    public long getDatabaseId() {
        return databaseId;
    }

    public Message getLastMessage() {
        return lastMessageUri == null ? null : resolver.getMessageRecord(lastMessageUri, false);
    }

    public void setLastMessageUri(Uri uri) {
        updated("lastMessage", new MessageUriConverter(), lastMessageUri, uri);
        lastMessageUri = uri;
    }

    @Override
    public Integer getTotalMessageCount() {
        return count("total_message_count");
    }

    @Override
    public Integer getTotalUnreadMessageCount() {
        return count("total_unread_message_count");
    }

    private Integer count(String column) {
        return (int) DatabaseUtils.longForQuery(resolver.getStore().getDatabase(),
                "SELECT " + column + " FROM conversations WHERE database_identifier = ?", new String[]{String.valueOf(databaseId)});
    }
}
