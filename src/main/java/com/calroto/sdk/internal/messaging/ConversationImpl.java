package com.calroto.sdk.internal.messaging;

import android.net.Uri;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Identity;
import com.calroto.sdk.messaging.Message;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A stored conversation; its participants and counts are read from the store when asked.
 */
class ConversationImpl implements Conversation {
    private final LocalModel model;
    private final Uri id;
    final long key;

    ConversationImpl(LocalModel model, Uri id, long key) {
        this.model = model;
        this.id = id;
        this.key = key;
    }

    @Override
    public Uri getId() {
        return id;
    }

    @Override
    public Set<Identity> getParticipants() {
        Set<Identity> out = new LinkedHashSet<>();
        for (String userId : model.participantIds(key)) out.add(model.identity(userId));
        return out;
    }

    @Override
    public Integer getTotalMessageCount() {
        return model.countMessages(key, false);
    }

    @Override
    public Integer getTotalUnreadMessageCount() {
        return model.countMessages(key, true);
    }

    @Override
    public boolean isReadReceiptsEnabled() {
        return true;
    }

    @Override
    public boolean isDeleted() {
        return model.isDeleted(key);
    }

    @Override
    public void send(Message message) {
        if (isDeleted()) throw new LayerException(LayerException.Type.INVALID_ARGUMENT, "Conversation is deleted: " + id);
        if (message.isSent()) throw new LayerException(LayerException.Type.INVALID_ARGUMENT, "Message was sent already");
        model.insertMessage(this, (MessageImpl) message);
        model.changed();
    }

    @Override
    public void delete(LayerClient.DeletionMode mode) {
        model.deleteConversation(key, mode);
        model.changed();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Conversation && id.equals(((Conversation) o).getId());
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
