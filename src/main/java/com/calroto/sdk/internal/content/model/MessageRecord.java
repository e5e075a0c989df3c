/*
 * Local-model message with two phases. The app first builds it with in-memory parts and options
 * and no Uri. stored() then switches it to a stored message, whose parts, position, deleted state
 * and sender are read through LocalModel. The Uri doubles as the sent flag, so position, deletion
 * and markAsRead do their work only after stored() has run.
 */
package com.calroto.sdk.internal.content.model;

import android.net.Uri;

import com.calroto.sdk.internal.changes.Resolver;
import com.calroto.sdk.internal.messaging.LocalModel;
import com.calroto.sdk.messaging.Announcement;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Identity;
import com.calroto.sdk.messaging.MessageOptions;
import com.calroto.sdk.messaging.MessagePart;

import java.util.Collections;
import java.util.List;

/**
 * A message of the local model: before it is sent, its parts and options in memory; once stored (or as the
 * resolver loads it), its position, parts and state are read from the store.
 */
public class MessageRecord extends ModelObject implements Announcement {
    private final MessageOptions options;
    private List<MessagePart> parts;
    private Conversation conversation;
    private long databaseId;
    private String userId;

    /** A new message, not yet sent. */
    public MessageRecord(Resolver resolver, MessageOptions options, List<MessagePart> parts) {
        super(null, resolver);
        // Missing options are replaced by a default MessageOptions, so getOptions never returns
        // null.
        this.options = options == null ? new MessageOptions() : options;
        this.parts = parts;
    }

    public MessageRecord(Uri id, Resolver resolver, long databaseId, Conversation conversation, String userId) {
        this(resolver, null, null);
        // Messages loaded from the store go through the same stored() step as messages the app
        // sent.
        stored(conversation, id, databaseId, userId);
    }

    private LocalModel model() {
        return resolver.getModel();
    }

    public void stored(Conversation conversation, Uri id, long databaseId, String userId) {
        this.conversation = conversation;
        this.id = id;
        this.databaseId = databaseId;
        this.userId = userId;
        // Dropping the in-memory parts makes getMessageParts read them from the store from then
        // on.
        this.parts = null;
    }

    public long getDatabaseId() {
        return databaseId;
    }

    @Override
    public Conversation getConversation() {
        return conversation;
    }

    @Override
    public List<MessagePart> getMessageParts() {
        // An unsent message exposes its own parts read-only; a stored message asks the model for
        // them.
        return parts != null ? Collections.unmodifiableList(parts) : model().parts(this);
    }

    @Override
    public Identity getSender() {
        return userId == null ? null : model().identity(userId);
    }

    @Override
    public MessageOptions getOptions() {
        return options;
    }

    @Override
    public int getPosition() {
        // -1 stands for a message that has no position in the store yet.
        return isSent() ? model().position(databaseId) : -1;
    }

    @Override
    public boolean isDeleted() {
        return isSent() && model().isMessageDeleted(databaseId);
    }

    @Override
    public boolean isSent() {
        return id != null;
    }

    @Override
    public void markAsRead() {
        // Unsent messages, and messages whose sender is the current user, are left alone.
        // changed() fires only when markRead reports that it changed something.
        if (!isSent() || model().getUserId().equals(userId)) return;
        if (model().markRead(databaseId)) model().changed();
    }
}
