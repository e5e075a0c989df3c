/*
 * Reads the syncable_changes log in change order inside one storage transaction and turns each
 * logged row into rows that sync posts: streams, stream_members, events, event_content_parts and
 * mutations. reconcile dispatches on table name and change type. The helpers read the local row
 * with a joined query and insert the outbound rows, and postMessage links each posted message to
 * its event so it is posted once. The handled log rows are deleted, and the transaction is marked
 * successful only after every row went through.
 */
package com.calroto.sdk.internal.sync.query;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.thrift.sync.EventType;
import com.calroto.transport.thrift.sync.MutationTarget;

import java.util.UUID;

/**
 * Outbound recon: turns the local model's logged changes (syncable_changes) into what sync posts.
 * A new conversation becomes a pending stream with its participants as members; a participant
 * added to or removed from a conversation that has a stream becomes a membership event; a new
 * message becomes a message event carrying its first part; a message deleted for all becomes a
 * mutation of its event, a conversation deleted for all a mutation of its stream. The processed log rows are removed, all in one transaction.
 */
public final class OutboundRecon {
    private OutboundRecon() {
    }

    public static void reconcile(OutboundReconContext context) {
        OutboundReconStorage storage = context.getOutboundStorage();
        SQLiteDatabase db = storage.beginTransaction();
        try {
            long last = 0;
            // Change order matters: a conversation's creation is handled before participants and
            // messages logged after it, so they can find its stream.
            Cursor c = db.rawQuery("SELECT change_identifier, table_name, row_identifier, change_type FROM syncable_changes ORDER BY change_identifier", null);
            try {
                while (c.moveToNext()) {
                    last = c.getLong(0);
                    long row = c.getLong(2);
                    int type = c.getInt(3);
                    switch (c.getString(1)) {
                        case "conversations":
                            // Only type 0 (create stream) and type 2 (mutation of the stream) act
                            // on conversations. Any other type is ignored.
                            if (type == 0) createStream(db, row);
                            else if (type == 2) deleteStream(db, row);
                            break;
                        case "conversation_participants":
                            // Type 1 is ignored. Type 0 posts a member-added event, and any other
                            // type posts a removal.
                            if (type != 1) changeMember(db, row, type == 0, storage.getUserId());
                            break;
                        case "messages":
                            // Type 2 is skipped. Type 0 posts a new message. Other types can only
                            // post an event mutation. The conversation becomes pending only when a
                            // new message event was created.
                            Long conversation = type == 2 ? null : postMessage(db, row, type == 0, storage.getUserId());
                            if (conversation != null) context.getPendingIds().add(conversation);
                            break;
                        default:
                            break;
                    }
                }
            } finally {
                c.close();
            }
            // Clears the log up to the last id read. If any handler threw, control never gets
            // here, so the log stays and setTransactionSuccessful is not called.
            db.delete("syncable_changes", "change_identifier <= ?", new String[]{String.valueOf(last)});
            db.setTransactionSuccessful();
        } finally {
            storage.endTransaction(db);
        }
    }

    /**
     * Returns the first column of the first row, or null when there is no row or the value is SQL
     * NULL. For example, MAX over no events yields one NULL row and so null.
     */
    private static Long longOrNull(SQLiteDatabase db, String sql, Object... args) {
        Cursor c = db.rawQuery(sql, strings(args));
        try {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : null;
        } finally {
            c.close();
        }
    }

    private static String[] strings(Object... args) {
        String[] out = new String[args.length];
        for (int i = 0; i < args.length; i++) out[i] = String.valueOf(args[i]);
        return out;
    }

    /**
     * Returns at once if the conversation already has a stream, so a repeated log row adds no
     * second stream. The new stream gets a random client_id and no server stream_id;
     * ModelConverter.stream waits for that id to arrive. Only non-deleted participants become
     * members: participants A and B with B deleted give a stream with member A alone.
     */
    private static void createStream(SQLiteDatabase db, long conversation) {
        if (longOrNull(db, "SELECT stream_database_identifier FROM conversations WHERE database_identifier = ?", conversation) != null) return;
        ContentValues stream = new ContentValues();
        stream.put("type", 1);
        stream.put("is_distinct", DatabaseUtils.longForQuery(db, "SELECT is_distinct FROM conversations WHERE database_identifier = ?", strings(conversation)));
        stream.put("client_id", UUID.randomUUID().toString());
        long streamId = db.insertOrThrow("streams", null, stream);
        ContentValues link = new ContentValues();
        link.put("stream_database_identifier", streamId);
        db.update("conversations", link, "database_identifier = ?", strings(conversation));
        db.execSQL("INSERT INTO stream_members (stream_database_identifier, member_id) SELECT ?, member_id FROM conversation_participants"
                + " WHERE conversation_database_identifier = ? AND is_deleted = 0", new Object[]{streamId, conversation});
    }

    /** A conversation deleted for all participants becomes a mutation of its stream, up to the stream's last event. */
    private static void deleteStream(SQLiteDatabase db, long conversation) {
        // A conversation that never got a stream has nothing on the server to delete.
        Long stream = longOrNull(db, "SELECT stream_database_identifier FROM conversations WHERE database_identifier = ?", conversation);
        if (stream == null) return;
        ContentValues mutation = new ContentValues();
        mutation.put("target", MutationTarget.STREAM.getValue());
        mutation.put("stream_database_identifier", stream);
        // Null when the stream has no events yet.
        mutation.put("event_database_identifier", longOrNull(db, "SELECT MAX(database_identifier) FROM events WHERE stream_database_identifier = ?", stream));
        db.insertOrThrow("mutations", null, mutation);
    }

    /**
     * Needs a stream that already has a server id (column 2). The event names the affected member
     * and is created by the current user.
     */
    private static void changeMember(SQLiteDatabase db, long participant, boolean added, String userId) {
        Cursor c = db.rawQuery("SELECT c.stream_database_identifier, p.member_id, s.stream_id FROM conversation_participants p"
                + " JOIN conversations c ON c.database_identifier = p.conversation_database_identifier"
                + " JOIN streams s ON s.database_identifier = c.stream_database_identifier WHERE p.database_identifier = ?", strings(participant));
        try {
            // Participants of a conversation whose stream is not on the server yet go with its creation.
            if (!c.moveToFirst() || c.isNull(2)) return;
            ContentValues event = event(c.getLong(0), added ? EventType.MEMBER_ADDED : EventType.MEMBER_REMOVED, userId);
            event.put("member_id", c.getString(1));
            db.insertOrThrow("events", null, event);
        } finally {
            c.close();
        }
    }

    /**
     * Fills the fields every outbound event shares: its stream, type, creator, a random client_id
     * and the client's clock. No seq is set here.
     */
    private static ContentValues event(long stream, EventType type, String userId) {
        ContentValues event = new ContentValues();
        event.put("stream_database_identifier", stream);
        event.put("type", type.getValue());
        event.put("creator_id", userId);
        event.put("client_id", UUID.randomUUID().toString());
        event.put("client_timestamp", System.currentTimeMillis());
        return event;
    }

    /** Returns the message's conversation when the message was new and became an event. */
    private static Long postMessage(SQLiteDatabase db, long message, boolean inserted, String userId) {
        // A conversation without a stream (column 0 null) posts nothing. A new message with no
        // event yet gets a MESSAGE event, its parts, and a link to the event. The null check on
        // column 1 keeps a repeated insert row from posting the message twice.
        Cursor c = db.rawQuery("SELECT c.stream_database_identifier, m.event_database_identifier, m.is_deleted_all_participants,"
                + " c.database_identifier FROM messages m JOIN conversations c ON c.database_identifier = m.conversation_database_identifier"
                + " WHERE m.database_identifier = ?", strings(message));
        try {
            if (!c.moveToFirst() || c.isNull(0)) return null;
            long stream = c.getLong(0);
            if (inserted && c.isNull(1)) {
                long event = db.insertOrThrow("events", null, event(stream, EventType.MESSAGE, userId));
                // part_index is the count of the same message's parts with a lower id, so parts
                // with ids 10, 12 and 15 get indexes 0, 1 and 2, in that order.
                db.execSQL("INSERT INTO event_content_parts (event_database_identifier, part_index, type, value, url, size)"
                        + " SELECT ?, (SELECT COUNT(*) FROM message_parts q WHERE q.message_database_identifier = p.message_database_identifier"
                        + " AND q.database_identifier < p.database_identifier), mime_type, content, url, size FROM message_parts p WHERE message_database_identifier = ?"
                        + " ORDER BY database_identifier", new Object[]{event, message});
                ContentValues link = new ContentValues();
                link.put("event_database_identifier", event);
                db.update("messages", link, "database_identifier = ?", strings(message));
                return c.getLong(3);
            }
            // A message deleted for all becomes a mutation only if it was posted, that is, if it
            // has an event. A message that never got an event sends nothing.
            if (!inserted && c.getInt(2) != 0 && !c.isNull(1)) {
                ContentValues mutation = new ContentValues();
                mutation.put("target", MutationTarget.EVENT.getValue());
                mutation.put("stream_database_identifier", stream);
                mutation.put("event_database_identifier", c.getLong(1));
                db.insertOrThrow("mutations", null, mutation);
            }
            return null;
        } finally {
            c.close();
        }
    }
}
