package com.calroto.sdk.internal.lsdkd;

import android.database.Cursor;
import android.net.Uri;

import com.calroto.sdk.internal.content.model.Conversation;
import com.calroto.sdk.internal.content.model.MessageRecord;
import com.calroto.sdk.internal.persistence.Transactions;
import com.calroto.sdk.internal.status.SyncStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads the local model's objects by Uri from the store (each object once, then kept), and gathers
 * the changes dispatched during a sync batch, which reach the change listeners when the batch
 * finishes successfully.
 */
public class Resolver {
    private final Transactions store;
    private final Map<Uri, Object> objects = new ConcurrentHashMap<>();
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();

    public Resolver(Transactions store) {
        this.store = store;
    }

    public Transactions getStore() {
        return store;
    }

    public void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    /** The conversation or message with this Uri, or null when the store has none. */
    public Object resolve(Uri uri, boolean reload) {
        if (uri == null || uri.getPathSegments().size() < 2) return null;
        String kind = uri.getPathSegments().get(0);
        if (kind.equals("conversations")) return getConversation(uri, reload);
        if (kind.equals("messages")) return getMessageRecord(uri, reload);
        return null;
    }

    /** With reload the object is read from the store again (a conversation keeps its last message). */
    public Conversation getConversation(Uri uri, boolean reload) {
        Object known = objects.get(uri);
        if (known instanceof Conversation && !reload) return (Conversation) known;
        Cursor c = store.getDatabase().rawQuery("SELECT database_identifier FROM conversations WHERE object_identifier = ?",
                new String[]{uri.getLastPathSegment()});
        try {
            if (!c.moveToFirst()) return null;
            if (known instanceof Conversation) return (Conversation) known;
            Conversation conversation = new Conversation(uri, c.getLong(0), this);
            objects.put(uri, conversation);
            return conversation;
        } finally {
            c.close();
        }
    }

    public MessageRecord getMessageRecord(Uri uri, boolean reload) {
        Object known = objects.get(uri);
        if (known instanceof MessageRecord && !reload) return (MessageRecord) known;
        Cursor c = store.getDatabase().rawQuery("SELECT m.message_index, m.user_id, m.is_deleted_all_participants + m.is_deleted_my_devices,"
                        + " (SELECT content FROM message_parts WHERE message_database_identifier = m.database_identifier ORDER BY database_identifier LIMIT 1)"
                        + " FROM messages m WHERE m.object_identifier = ?", new String[]{uri.getLastPathSegment()});
        try {
            if (!c.moveToFirst()) return null;
            byte[] content = c.isNull(3) ? null : c.getBlob(3);
            MessageRecord message = new MessageRecord(uri, this, c.getInt(0), c.getString(1),
                    content == null ? null : new String(content, java.nio.charset.StandardCharsets.UTF_8), c.getInt(2) > 0);
            objects.put(uri, message);
            return message;
        } finally {
            c.close();
        }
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
