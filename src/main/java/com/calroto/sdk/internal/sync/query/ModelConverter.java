/*
 * Turns the synced_changes log into rows of the local conversation, participant and message
 * tables. convert reads the log, keeps only non-delete rows of four tables, and handles them in a
 * fixed table order: streams, then members, then events, then mutations. That order lets later
 * handlers join on conversations that earlier ones created. Each handler reads its row with a
 * joined query, writes with plain SQL, and adds inserted or deleted model objects to a shared
 * target list. The log is then cleared up to the last change read, and the targets are dispatched
 * together through the session's resolver.
 */
package com.calroto.sdk.internal.sync.query;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.changes.LayerChange;
import com.calroto.sdk.internal.content.model.Conversation;
import com.calroto.sdk.internal.content.model.MessageRecord;
import com.calroto.sdk.internal.changes.ChangeTarget;
import com.calroto.sdk.internal.changes.Resolver;
import com.calroto.sdk.internal.persistence.query.Queries;
import com.calroto.sdk.internal.sync.SyncResults;
import com.calroto.sdk.internal.sync.SyncSession;
import com.calroto.sdk.internal.sync.SyncedChange;
import com.calroto.transport.thrift.sync.EventType;
import com.calroto.transport.thrift.sync.MutationTarget;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Inbound recon: turns what sync stored (logged in synced_changes) into the local model. A stream
 * with a server id gets its conversation, its members become participants, a message event
 * becomes a message (or gives the local message it was posted from its position), a member
 * leaving marks the participant deleted, an event mutation deletes its message and a stream mutation its
 * conversation. Conversations
 * that got messages are added to the session's pending ids, and inserted and deleted objects are dispatched.
 */
public final class ModelConverter {
    private ModelConverter() {
    }

    /**
     * Gathers (table order, record id) pairs, then makes four passes so that table order wins over
     * log order. For example, a log of [event 7, stream 3] handles stream 3 first, so the event's
     * join on conversations finds the new conversation.
     */
    public static void convert(SyncSession session, SyncResults results, SQLiteDatabase db, boolean force) {
        // Holds the id of the final change iterated, which bounds the log delete. An empty log
        // leaves it at 0.
        long last = 0;
        List<long[]> changes = new ArrayList<>();
        for (SyncedChange change : Queries.getSyncedChanges(db)) {
            last = change.getChangeId();
            // A change with no table or an unknown table name gets -1. Such changes, and DELETE
            // changes, never reach a handler, but they are still cleared from the log below.
            int table = change.getTable() == null ? -1 : order(change.getTable().getName());
            if (table >= 0 && change.getType() != SyncedChange.ChangeType.DELETE) changes.add(new long[]{table, change.getRecordId()});
        }
        Resolver resolver = session.getCursor();
        List<ChangeTarget> targets = new ArrayList<>();
        // Each pass scans the whole list and acts only on pairs whose first element matches the
        // pass index.
        for (int table = 0; table < 4; table++) {
            for (long[] change : changes) {
                if (change[0] != table) continue;
                switch (table) {
                    case 0: stream(db, resolver, change[1], targets); break;
                    case 1: member(db, change[1]); break;
                    case 2: event(db, session, resolver, change[1], targets); break;
                    default: mutation(db, session, resolver, change[1], targets); break;
                }
            }
        }
        // Removes every logged change up to the last one read, including skipped ones. Changes
        // logged with higher ids after the read stay for the next conversion.
        db.delete("synced_changes", "change_identifier <= ?", new String[]{String.valueOf(last)});
        // Targets are dispatched in the order the passes added them: new conversations, then new
        // messages, then conversations deleted for all.
        if (!targets.isEmpty()) resolver.dispatchChanges(session.getBatchState(), targets.toArray(new ChangeTarget[0]));
    }

    /**
     * Maps a table name to its pass index. Any other name gives -1, which convert skips.
     */
    private static int order(String table) {
        switch (table) {
            case "streams": return 0;
            case "stream_members": return 1;
            case "events": return 2;
            case "mutations": return 3;
            default: return -1;
        }
    }

    /**
     * Turns each value into a selection argument with String.valueOf, as rawQuery takes only
     * strings.
     */
    private static String[] args(Object... values) {
        String[] out = new String[values.length];
        for (int i = 0; i < values.length; i++) out[i] = String.valueOf(values[i]);
        return out;
    }

    /**
     * Does nothing while the stream has no server id. If a conversation already points at this
     * stream, as one created locally and posted does, it only learns the server id. Otherwise a
     * new conversation is created with the stream id as its object identifier, every member row of
     * the stream is copied in as a participant, and the conversation is queued as an INSERT.
     */
    private static void stream(SQLiteDatabase db, Resolver resolver, long stream, List<ChangeTarget> targets) {
        Cursor c = db.rawQuery("SELECT s.stream_id, s.is_distinct, (SELECT database_identifier FROM conversations WHERE stream_database_identifier = s.database_identifier)"
                + " FROM streams s WHERE s.database_identifier = ?", args(stream));
        try {
            if (!c.moveToFirst() || c.isNull(0)) return;
            if (!c.isNull(2)) {
                // The stream_id IS NULL guard leaves a conversation that already has its id
                // untouched when the same stream comes again.
                db.execSQL("UPDATE conversations SET stream_id = ? WHERE database_identifier = ? AND stream_id IS NULL", new Object[]{c.getString(0), c.getLong(2)});
                return;
            }
            ContentValues v = new ContentValues();
            v.put("object_identifier", c.getString(0));
            v.put("type", 1);
            v.put("stream_database_identifier", stream);
            v.put("stream_id", c.getString(0));
            v.put("is_distinct", c.getInt(1));
            v.put("created_at", System.currentTimeMillis());
            // insertOrThrow throws on failure, which ends the whole conversion before the log is
            // cleared.
            long conversation = db.insertOrThrow("conversations", null, v);
            db.execSQL("INSERT INTO conversation_participants (conversation_database_identifier, stream_member_database_identifier, member_id)"
                    + " SELECT ?, database_identifier, member_id FROM stream_members WHERE stream_database_identifier = ?", new Object[]{conversation, stream});
            Conversation object = resolver.getConversation(Queries.uri("conversations", c.getString(0)), false);
            object.changed(LayerChange.Type.INSERT);
            targets.add(object);
        } finally {
            c.close();
        }
    }

    /**
     * Adds the member to the conversation linked to its stream, unless that conversation already
     * has a non-deleted participant with the same member_id. With no linked conversation the join
     * yields no rows. For a stream created in this same conversion, stream() has already copied
     * member A, so member(A) inserts nothing.
     */
    private static void member(SQLiteDatabase db, long member) {
        db.execSQL("INSERT INTO conversation_participants (conversation_database_identifier, stream_member_database_identifier, member_id)"
                + " SELECT c.database_identifier, sm.database_identifier, sm.member_id FROM stream_members sm"
                + " JOIN conversations c ON c.stream_database_identifier = sm.stream_database_identifier WHERE sm.database_identifier = ?"
                + " AND NOT EXISTS (SELECT 1 FROM conversation_participants p WHERE p.conversation_database_identifier = c.database_identifier"
                + " AND p.member_id = sm.member_id AND p.is_deleted = 0)", new Object[]{member});
    }

    /**
     * The inner joins give no row when the event's stream has no conversation, and a null seq is
     * skipped as well. MEMBER_REMOVED marks the participant deleted, MESSAGE is handled below, and
     * every other type, a null one included, returns.
     */
    private static void event(SQLiteDatabase db, SyncSession session, Resolver resolver, long event, List<ChangeTarget> targets) {
        Cursor c = db.rawQuery("SELECT e.type, e.seq, e.creator_id, e.timestamp, e.member_id, c.database_identifier, s.stream_id,"
                + " (SELECT database_identifier FROM messages WHERE event_database_identifier = e.database_identifier)"
                + " FROM events e JOIN streams s ON s.database_identifier = e.stream_database_identifier"
                + " JOIN conversations c ON c.stream_database_identifier = e.stream_database_identifier WHERE e.database_identifier = ?", args(event));
        try {
            if (!c.moveToFirst() || c.isNull(1)) return;
            long conversation = c.getLong(5);
            int seq = c.getInt(1);
            EventType type = c.isNull(0) ? null : EventType.findByValue(c.getInt(0));
            if (type == EventType.MEMBER_REMOVED) {
                db.execSQL("UPDATE conversation_participants SET is_deleted = 1 WHERE conversation_database_identifier = ? AND member_id = ?",
                        new Object[]{conversation, c.getString(4)});
                return;
            }
            if (type != EventType.MESSAGE) return;
            // Any message event, new or already known, puts its conversation in the session's
            // pending ids.
            session.getPendingIds().add(conversation);
            // Column 7 is a local message that was posted as this event. It takes the server seq
            // as both seq and index instead of being duplicated.
            if (!c.isNull(7)) {
                db.execSQL("UPDATE messages SET seq = ?, message_index = ? WHERE database_identifier = ?", new Object[]{seq, seq, c.getLong(7)});
                return;
            }
            // A deterministic id, so the same stream event yields the same message object on every
            // pass.
            String id = messageId(c.getString(6), seq);
            ContentValues v = new ContentValues();
            v.put("object_identifier", id);
            v.put("type", 0);
            v.put("conversation_database_identifier", conversation);
            v.put("sent_at", c.isNull(3) ? null : c.getLong(3));
            v.put("received_by_user", System.currentTimeMillis());
            v.put("user_id", c.getString(2));
            v.put("seq", seq);
            v.put("message_index", seq);
            v.put("event_database_identifier", event);
            long message = db.insertOrThrow("messages", null, v);
            // Parts are copied in part_index order, each under a fresh random object identifier.
            Cursor parts = db.rawQuery("SELECT type, value, url, size FROM event_content_parts WHERE event_database_identifier = ? ORDER BY part_index", args(event));
            try {
                while (parts.moveToNext()) {
                    ContentValues part = new ContentValues();
                    part.put("object_identifier", UUID.randomUUID().toString());
                    part.put("message_database_identifier", message);
                    part.put("mime_type", parts.getString(0));
                    part.put("content", parts.isNull(1) ? null : parts.getBlob(1));
                    // Rich content comes as its address, to be downloaded through the content cache.
                    boolean rich = parts.isNull(1) && !parts.isNull(2);
                    part.put("url", parts.getString(2));
                    part.put("size", parts.isNull(3) ? null : parts.getLong(3));
                    // Stored as the enum's ordinal, so reordering its constants changes what
                    // stored rows mean. A part with only a url is READY_FOR_DOWNLOAD; any other
                    // part, one with neither value nor url included, is COMPLETE.
                    part.put("transfer_status", (rich ? com.calroto.sdk.messaging.MessagePart.TransferStatus.READY_FOR_DOWNLOAD
                            : com.calroto.sdk.messaging.MessagePart.TransferStatus.COMPLETE).ordinal());
                    db.insertOrThrow("message_parts", null, part);
                }
            } finally {
                parts.close();
            }
            MessageRecord object = resolver.getMessageRecord(Queries.uri("messages", id), false);
            object.changed(LayerChange.Type.INSERT);
            targets.add(object);
        } finally {
            c.close();
        }
    }

    /** The id of the message that a stream's message event becomes, the same on every client. */
    public static String messageId(String streamId, int seq) {
        // Builds a name-based UUID from the UTF-8 bytes of the stream id, a colon, and the seq.
        // For example, seq 5 gives the bytes of "<streamId>:5", and the same pair always gives the
        // same id.
        return UUID.nameUUIDFromBytes((streamId + ":" + seq).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * Finds the conversation through the mutation's server stream_id, and skips it when there is
     * none or the seq is null. A STREAM mutation deletes the conversation for all once, since an
     * already-flagged conversation returns before a second DELETE is dispatched. An EVENT mutation
     * flags the message in that conversation whose seq equals the mutation's seq, and marks the
     * conversation pending. Other targets are ignored.
     */
    private static void mutation(SQLiteDatabase db, SyncSession session, Resolver resolver, long mutation, List<ChangeTarget> targets) {
        Cursor c = db.rawQuery("SELECT mu.seq, mu.target, c.database_identifier, c.object_identifier, c.is_deleted_all_participants FROM mutations mu"
                + " JOIN streams s ON s.stream_id = mu.stream_id JOIN conversations c ON c.stream_database_identifier = s.database_identifier"
                + " WHERE mu.database_identifier = ?", args(mutation));
        try {
            if (!c.moveToFirst() || c.isNull(0)) return;
            if (c.getInt(1) == MutationTarget.STREAM.getValue()) {
                if (c.getInt(4) != 0) return;
                db.execSQL("UPDATE conversations SET is_deleted_all_participants = 1 WHERE database_identifier = ?", new Object[]{c.getLong(2)});
                Conversation object = resolver.getConversation(Queries.uri("conversations", c.getString(3)), false);
                object.changed(LayerChange.Type.DELETE);
                targets.add(object);
                return;
            }
            if (c.getInt(1) != MutationTarget.EVENT.getValue()) return;
            db.execSQL("UPDATE messages SET is_deleted_all_participants = 1 WHERE conversation_database_identifier = ? AND seq = ?",
                    new Object[]{c.getLong(2), c.getInt(0)});
            session.getPendingIds().add(c.getLong(2));
        } finally {
            c.close();
        }
    }
}
