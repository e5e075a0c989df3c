package com.calroto.sdk.internal.messaging;

import android.net.Uri;

import com.calroto.sdk.messaging.Announcement;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Identity;
import com.calroto.sdk.messaging.MessageOptions;
import com.calroto.sdk.messaging.MessagePart;

import java.util.Collections;
import java.util.List;

/**
 * A message: before it is sent, its parts and options in memory; once stored, read from the store.
 */
public class MessageImpl implements Announcement {
    private LocalModel model;
    private final MessageOptions options;
    private List<MessagePart> parts;
    private Conversation conversation;
    private Uri id;
    long key;
    private String senderId;

    /** A new message, not yet sent. */
    public MessageImpl(LocalModel model, MessageOptions options, List<MessagePart> parts) {
        this.model = model;
        this.options = options == null ? new MessageOptions() : options;
        this.parts = parts;
    }

    MessageImpl(LocalModel model, Conversation conversation, Uri id, long key, String senderId) {
        this(model, null, null);
        stored(conversation, id, key);
        this.senderId = senderId;
    }

    void stored(Conversation conversation, Uri id, long key) {
        this.conversation = conversation;
        this.id = id;
        this.key = key;
        this.senderId = model.userId;
        this.parts = null;
    }

    @Override
    public Uri getId() {
        return id;
    }

    @Override
    public Conversation getConversation() {
        return conversation;
    }

    @Override
    public List<MessagePart> getMessageParts() {
        return parts != null ? Collections.unmodifiableList(parts) : model.parts(this);
    }

    @Override
    public Identity getSender() {
        return senderId == null ? null : model.identity(senderId);
    }

    @Override
    public MessageOptions getOptions() {
        return options;
    }

    @Override
    public int getPosition() {
        return isSent() ? model.position(key) : -1;
    }

    @Override
    public boolean isDeleted() {
        return isSent() && model.isMessageDeleted(key);
    }

    @Override
    public boolean isSent() {
        return id != null;
    }

    @Override
    public void markAsRead() {
        if (!isSent() || model.userId.equals(senderId)) return;
        model.markRead(key);
        model.changed();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MessageImpl && (id == null ? o == this : id.equals(((MessageImpl) o).id));
    }

    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
