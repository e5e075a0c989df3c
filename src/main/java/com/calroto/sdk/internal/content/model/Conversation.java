/*
 * Local-model conversation that keeps only its store row id and its last-message Uri in memory.
 * Participants, counts and the deleted state are queried from LocalModel on each call, so each
 * call reflects the current store. Setting the last message records an update through ModelObject
 * for the next dispatch. send and delete write through LocalModel and then call model().changed().
 */
package com.calroto.sdk.internal.content.model;

import android.net.Uri;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.internal.changes.MessageUriConverter;
import com.calroto.sdk.internal.changes.Resolver;
import com.calroto.sdk.internal.messaging.LocalModel;
import com.calroto.sdk.messaging.Identity;
import com.calroto.sdk.messaging.Message;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A conversation of the local model, as the resolver loads it: its participants and counts are read from the
 * store when asked; its last message is kept here and set by the inbound recon.
 */
public class Conversation extends ModelObject implements com.calroto.sdk.messaging.Conversation {
    private final long databaseId;
    private Uri lastMessageUri;

    public Conversation(Uri id, long databaseId, Resolver resolver) {
        super(id, resolver);
        this.databaseId = databaseId;
    }

    private LocalModel model() {
        return resolver.getModel();
    }

    public long getDatabaseId() {
        return databaseId;
    }

    public Message getLastMessage() {
        // The message comes from the resolver's cache without reload, so repeated calls for the
        // same Uri return the same instance. The result is null when no last message was set or
        // the store has no such message.
        return lastMessageUri == null ? null : resolver.getMessageRecord(lastMessageUri, false);
    }

    public void setLastMessageUri(Uri uri) {
        // The change is recorded before the field is overwritten, so the old value is still at
        // hand; updated() skips values that do not differ.
        updated("lastMessage", new MessageUriConverter(), lastMessageUri, uri);
        lastMessageUri = uri;
    }

    @Override
    public Set<Identity> getParticipants() {
        Set<Identity> out = new LinkedHashSet<>();
        // Each participant id becomes an Identity. The LinkedHashSet keeps the store's order and
        // collapses identities that are equal by user id.
        for (String userId : model().participantIds(databaseId)) out.add(model().identity(userId));
        return out;
    }

    @Override
    public Integer getTotalMessageCount() {
        return model().countMessages(databaseId, false);
    }

    @Override
    public Integer getTotalUnreadMessageCount() {
        return model().countMessages(databaseId, true);
    }

    @Override
    public boolean isReadReceiptsEnabled() {
        return true;
    }

    @Override
    public boolean isDeleted() {
        return model().isDeleted(databaseId);
    }

    @Override
    public void send(Message message) {
        // A deleted conversation, or a message that already has a Uri and so counts as sent, is
        // rejected before anything is stored.
        if (isDeleted()) throw new LayerException(LayerException.Type.INVALID_ARGUMENT, "Conversation is deleted: " + id);
        if (message.isSent()) throw new LayerException(LayerException.Type.INVALID_ARGUMENT, "Message was sent already");
        // The cast requires the message to be a MessageRecord; insertMessage stores it under this
        // conversation.
        model().insertMessage(this, (MessageRecord) message);
        model().changed();
    }

    @Override
    public void delete(LayerClient.DeletionMode mode) {
        model().deleteConversation(databaseId, mode);
        model().changed();
    }
}
