package com.calroto.sdk.internal.persistence.query;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calroto.sdk.internal.sync.SyncableChange;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.SyncEvent;
import com.calroto.transport.thrift.sync.StreamType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.calroto.sdk.internal.persistence.query.Queries.args;
import static com.calroto.sdk.internal.persistence.query.Queries.placeholders;

/**
 * The store's single statements: updates of ids, versions and rows, deletes, counts and lookups.
 */
public final class Statements {
    private Statements() {
    }

    /**
     * Tables emptied by reset, children before parents.
     */
    static final String[] TABLES = {"message_recipient_status", "message_parts", "messages", "conversation_participants",
            "conversations", "local_keyed_values", "remote_keyed_values", "mutations", "event_content_parts", "events",
            "stream_members", "streams", "identities", "presence", "response_versions", "syncable_changes", "synced_changes"};

    /**
     * Empties every table but schema_migrations.
     */
    public static void reset(SQLiteDatabase db) {
        for (String table : TABLES) db.delete(table, null, null);
    }

    /**
     * The number of local changes waiting to be synced.
     */
    public static int count(SQLiteDatabase db) {
        return (int) DatabaseUtils.queryNumEntries(db, "syncable_changes");
    }

    /**
     * The number of messages of the conversation with this key.
     */
    public static int countFor(SQLiteDatabase db, Long key) {
        return (int) DatabaseUtils.queryNumEntries(db, "messages", "conversation_database_identifier = ?", args(key));
    }

    public static void deleteChange(SQLiteDatabase db, Long id) {
        db.delete("mutations", "database_identifier = ?", args(id));
    }

    /**
     * The cached content, least recently used first.
     */
    public static List<Entry> getEntries(SQLiteDatabase db) {
        return Queries.read(db.rawQuery(Queries.ENTRIES + " ORDER BY p.access_time", null), CursorMapper::parseEntries);
    }

    /**
     * The stream of the conversation with this id.
     */
    public static Long getStreamIdFor(SQLiteDatabase db, Long conversationId) {
        return queryId(db, "SELECT stream_database_identifier FROM conversations WHERE database_identifier = ?", args(conversationId));
    }

    /**
     * The conversation whose participants are exactly these user ids, or null.
     */
    public static Uri getUri(SQLiteDatabase db, Set userIds) {
        List<Object> values = new ArrayList<>();
        values.add(userIds.size());
        values.addAll(userIds);
        values.add(userIds.size());
        List<Uri> uris = queryUris(db, "SELECT object_identifier FROM conversations c WHERE is_deleted_all_participants = 0"
                + " AND (SELECT COUNT(*) FROM conversation_participants WHERE conversation_database_identifier = c.database_identifier AND is_deleted = 0) = CAST(? AS INTEGER)"
                + " AND (SELECT COUNT(*) FROM conversation_participants WHERE conversation_database_identifier = c.database_identifier AND is_deleted = 0"
                + " AND member_id IN (" + placeholders(userIds.size()) + ")) = CAST(? AS INTEGER) ORDER BY database_identifier LIMIT 1", args(values.toArray()));
        return uris.isEmpty() ? null : Queries.conversationUri(uris.get(0).toString());
    }

    /**
     * The conversations on the streams with these server ids.
     */
    public static List<Uri> getUris(SQLiteDatabase db, Set streamIds) {
        return conversationUris(db, "SELECT c.object_identifier FROM conversations c JOIN streams s ON s.database_identifier = c.stream_database_identifier"
                + " WHERE s.stream_id IN (" + placeholders(streamIds.size()) + ") ORDER BY c.database_identifier", args(streamIds.toArray()));
    }

    /**
     * The conversations on streams of these types.
     */
    public static List<Uri> getUrisByType(SQLiteDatabase db, StreamType[] types) {
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) values[i] = types[i].getValue();
        return conversationUris(db, "SELECT c.object_identifier FROM conversations c JOIN streams s ON s.database_identifier = c.stream_database_identifier"
                + " WHERE s.type IN (" + placeholders(values.length) + ") ORDER BY c.database_identifier", args(values));
    }

    private static List<Uri> conversationUris(SQLiteDatabase db, String sql, String[] args) {
        List<Uri> out = new ArrayList<>();
        for (Uri id : queryUris(db, sql, args)) out.add(Queries.conversationUri(id.toString()));
        return out;
    }

    /**
     * Whether the store holds any stream from the server.
     */
    public static boolean hasRemoteOrigin(SQLiteDatabase db) {
        return DatabaseUtils.queryNumEntries(db, "streams", "stream_id IS NOT NULL") > 0;
    }

    public static void insertSyncEvent(SQLiteDatabase db, SyncEvent event) {
        Mutations.insertSyncEvent(db, event);
    }

    /**
     * The first column of the first row of a query, or null.
     */
    public static Long queryId(SQLiteDatabase db, String sql, String[] args) {
        Cursor c = db.rawQuery(sql, args);
        try {
            return c.moveToFirst() ? CursorMapper.getLong(c, 0) : null;
        } finally {
            c.close();
        }
    }

    /**
     * The first column of each row of a query, as Uris.
     */
    public static List<Uri> queryUris(SQLiteDatabase db, String sql, String[] args) {
        List<Uri> out = new ArrayList<>();
        Cursor c = db.rawQuery(sql, args);
        try {
            while (c.moveToNext()) if (!c.isNull(0)) out.add(Uri.parse(c.getString(0)));
        } finally {
            c.close();
        }
        return out;
    }

    /**
     * Writes a conversation's counts; a change made here (not remote) is logged to be synced.
     */
    public static void updateConversation(SQLiteDatabase db, Conversation conversation, boolean remote) {
        String id = Queries.lastSegment(conversation.getId());
        ContentValues v = new ContentValues();
        v.put("total_message_count", conversation.getTotalMessageCount());
        v.put("total_unread_message_count", conversation.getTotalUnreadMessageCount());
        if (db.update("conversations", v, "object_identifier = ?", args(id)) > 0 && !remote) {
            logSyncable(db, SyncableChange.SyncableTable.CONVERSATIONS,
                    queryId(db, "SELECT database_identifier FROM conversations WHERE object_identifier = ?", args(id)),
                    SyncableChange.ChangeType.UPDATE);
        }
    }

    static void logSyncable(SQLiteDatabase db, SyncableChange.SyncableTable table, Long rowId, SyncableChange.ChangeType type) {
        ContentValues v = new ContentValues();
        v.put("table_name", table.getName());
        v.put("row_identifier", rowId);
        v.put("change_type", type.getValue());
        db.insertOrThrow("syncable_changes", null, v);
    }

    /**
     * Writes a stored envelope and its members; one from the server (remote) is then synced.
     */
    public static void updateEnvelope(SQLiteDatabase db, Envelope envelope, boolean remote) {
        ContentValues v = Mutations.streamValues(envelope);
        if (remote) v.put("state", Queries.STATE_SYNCED);
        db.update("streams", v, "database_identifier = ?", args(envelope.getDatabaseId()));
        Mutations.writeMembers(db, envelope.getDatabaseId(), envelope.getParticipants(), true);
    }

    /**
     * Sets the seq the server gave each event, by event database id.
     */
    public static void updateIds(SQLiteDatabase db, Map<Long, Integer> seqs) {
        for (Map.Entry<Long, Integer> e : seqs.entrySet()) {
            ContentValues v = new ContentValues();
            v.put("seq", e.getValue());
            db.update("events", v, "database_identifier = ?", args(e.getKey()));
        }
    }

    /**
     * Raises each stream's seq, by stream database id, to the one given; a lower one is kept.
     */
    public static void updateVersions(SQLiteDatabase db, Map<Long, Integer> seqs) {
        for (Map.Entry<Long, Integer> e : seqs.entrySet()) {
            db.execSQL("UPDATE streams SET seq = ? WHERE database_identifier = ? AND (seq IS NULL OR seq < ?)",
                    new Object[]{e.getValue(), e.getKey(), e.getValue()});
        }
    }

    /**
     * Gives a stored stream the server id it was created under, and its conversations too.
     */
    public static void updateStream(SQLiteDatabase db, UUID streamId, Long id) {
        ContentValues v = new ContentValues();
        v.put("stream_id", streamId.toString());
        db.update("streams", v, "database_identifier = ?", args(id));
        db.update("conversations", v, "stream_database_identifier = ?", args(id));
    }
}
