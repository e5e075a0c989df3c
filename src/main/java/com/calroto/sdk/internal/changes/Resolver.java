package com.calroto.sdk.internal.changes;

import android.net.Uri;

import com.calroto.sdk.internal.content.model.Conversation;
import com.calroto.sdk.internal.content.model.MessageRecord;
import com.calroto.sdk.internal.messaging.LocalModel;
import com.calroto.sdk.internal.persistence.Transactions;
import com.calroto.sdk.internal.persistence.query.Queries;
import com.calroto.sdk.internal.status.SyncStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads the local model's objects by Uri from the store (each object once, then kept: the app's queries and the
 * change listeners get the same objects), and gathers
 * the changes dispatched during a sync batch, which reach the change listeners when the batch
 * finishes successfully.
 */
public class Resolver {
    private final LocalModel model;
    private final Map<Uri, Object> objects = new ConcurrentHashMap<>();
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();

    public Resolver(LocalModel model) {
        this.model = model;
    }

    public LocalModel getModel() {
        return model;
    }

    public Transactions getStore() {
        return model.getStore();
    }

    public void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    /** The conversation or message with this Uri, or null when the store has none. */
    public Object resolve(Uri uri, boolean reload) {
        if (uri == null || uri.getPathSegments().size() < 2) return null;
        String kind = uri.getPathSegments().get(0);
        if (kind.equals("conversations")) return getConversation(uri, reload);
        if (kind.equals("messages")) return getMessageRecord(uri, reload);
        return null;
    }

    /** Without reload a known object is given as it is; with reload the store must still hold it. */
    public Conversation getConversation(Uri uri, boolean reload) {
        Object known = objects.get(uri);
        if (known instanceof Conversation && !reload) return (Conversation) known;
        String[] row = model.row("SELECT database_identifier FROM conversations WHERE object_identifier = ?", uri.getLastPathSegment());
        if (row == null) return null;
        if (known instanceof Conversation) return (Conversation) known;
        Conversation conversation = new Conversation(uri, Long.parseLong(row[0]), this);
        Object raced = objects.putIfAbsent(uri, conversation);
        return raced instanceof Conversation ? (Conversation) raced : conversation;
    }

    public MessageRecord getMessageRecord(Uri uri, boolean reload) {
        Object known = objects.get(uri);
        if (known instanceof MessageRecord && !reload) return (MessageRecord) known;
        String[] row = model.row("SELECT m.database_identifier, c.object_identifier, m.user_id FROM messages m"
                + " JOIN conversations c ON c.database_identifier = m.conversation_database_identifier WHERE m.object_identifier = ?", uri.getLastPathSegment());
        if (row == null) return null;
        if (known instanceof MessageRecord) return (MessageRecord) known;
        MessageRecord message = new MessageRecord(uri, this, Long.parseLong(row[0]),
                getConversation(Queries.uri("conversations", row[1]), false), row[2]);
        Object raced = objects.putIfAbsent(uri, message);
        return raced instanceof MessageRecord ? (MessageRecord) raced : message;
    }

    /** Keeps a message that the app sent, so that it is the one queries and changes give. */
    public void remember(MessageRecord message) {
        objects.putIfAbsent(message.getId(), message);
    }

    /** Adds the targets' collected changes to the batch. */
    public void dispatchChanges(SyncStatus status, ChangeTarget... targets) {
        for (ChangeTarget target : targets) {
            status.getChanges().addAll(target.takeChanges());
        }
    }

    public SyncStatus begin(SyncStatus.Phase phase) {
        return new SyncStatus(phase);
    }

    /** A successful batch hands its changes to the listeners as one event; a failed one drops them. */
    public void finish(SyncStatus status, boolean success) {
        if (status == null || status.getChanges().isEmpty()) return;
        List<ConvertibleChange> changes = new ArrayList<>(status.getChanges());
        status.getChanges().clear();
        if (!success) return;
        ChangeEvent event = new ChangeEvent(changes);
        for (ChangeListener listener : listeners) {
            listener.onChange(event);
        }
    }
}
