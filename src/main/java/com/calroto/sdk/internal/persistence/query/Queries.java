/*
 * Builds read cursors over the sync store's tables: change logs, mutations, events, streams,
 * identities, participants, keyed values and message parts. Each builder adds a WHERE or ORDER BY
 * clause to one shared SELECT prefix. It returns an open cursor, and the caller must close it. The
 * list-returning reads hand a CursorQuery to run, or a cursor and a CursorMapper method to read,
 * and both close the cursor once it is parsed. args turns bound values into strings, and
 * placeholders supplies one ? per value for IN lists. The Uri helpers build layer-scheme paths
 * such as messages/<id>/parts/<id>, and getItem and getItemById turn those paths back into
 * ItemEntity lookups by object_identifier.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calroto.sdk.internal.data.model.ChangeType;
import com.calroto.sdk.internal.data.model.ContainerType;
import com.calroto.sdk.internal.data.model.StoredIdentity;
import com.calroto.sdk.internal.data.model.Handle;
import com.calroto.sdk.internal.data.model.Participant;
import com.calroto.sdk.internal.data.model.KeyedValue;
import com.calroto.sdk.internal.model.entities.EventEntity;
import com.calroto.sdk.internal.model.entities.ItemEntity;
import com.calroto.sdk.internal.model.entities.MessageEntity;
import com.calroto.sdk.internal.model.entities.MessagePartEntity;
import com.calroto.sdk.internal.model.identity.Member;
import com.calroto.sdk.internal.persistence.StreamRef;
import com.calroto.sdk.internal.sync.SyncableChange;
import com.calroto.sdk.internal.sync.SyncedChange;
import com.calroto.sdk.messaging.MessagePart;
import com.calroto.transport.errors.Change;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.SyncEvent;
import com.calroto.transport.thrift.sync.MutationTarget;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

/**
 * The store's reads: the Cursor builders that the CursorQuery classes use, and reads that run one
 * of those queries and hand back its result. Values always go in as arguments.
 */
public final class Queries {
    private Queries() {
    }

    /**
     * Scheme of every Uri built by uri. getItem reads only the path segments, so it does not check
     * the scheme.
     */
    static final String SCHEME = "layer";
    /**
     * Values of streams.state. getPendingEnvelopes and getFailedEnvelopes pass 0 and 2 to
     * IntQuery. Statements.updateEnvelope writes the synced value for a remote envelope.
     */
    static final int STATE_PENDING = 0;
    static final int STATE_SYNCED = 1;
    static final int STATE_FAILED = 2;

    /**
     * Readers fetch these columns by position, so changing their order shifts every index. The
     * prefix has no WHERE, so callers append their own WHERE.
     */
    static final String SYNCED = "SELECT change_identifier, table_name, row_identifier, change_type, column_name FROM synced_changes";
    /**
     * Keeps only the highest change_identifier per table, row and column. For example, ids 3 and 5
     * on (messages, 7, a) and 6 on (messages, 7, b) leave {5, 6}. A NULL column_name groups per
     * row, because GROUP BY treats NULLs as equal.
     */
    static final String LATEST = "change_identifier IN (SELECT MAX(change_identifier) FROM synced_changes GROUP BY table_name, row_identifier, column_name)";
    static final String MUTATIONS = "SELECT database_identifier, stream_id, seq, target, stream_database_identifier, event_database_identifier FROM mutations";
    static final String EVENTS = "SELECT database_identifier, stream_database_identifier, seq, client_id, type, creator_id, timestamp FROM events";
    /**
     * The seventh column joins a stream's member ids with char(31), the unit separator, between
     * them. It is NULL when the stream has no stream_members rows, since group_concat over no rows
     * gives NULL.
     */
    public static final String STREAMS = "SELECT s.database_identifier, s.stream_id, s.type, s.is_distinct, s.seq, s.state,"
            + " (SELECT group_concat(member_id, char(31)) FROM stream_members WHERE stream_database_identifier = s.database_identifier) FROM streams s";
    public static final String IDENTITIES = "SELECT database_identifier, user_id, followed, syncable_change FROM identities";
    /**
     * The LEFT JOIN keeps members that have no presence row, with NULL status and last_seen_at.
     * There is no stream filter, so this covers every stream's members in stream_members insertion
     * order.
     */
    static final String MEMBERS = "SELECT sm.member_id, p.status, p.last_seen_at FROM stream_members sm LEFT JOIN presence p ON p.user_id = sm.member_id ORDER BY sm.database_identifier";
    static final String PARTICIPANTS = "SELECT p.database_identifier, p.conversation_database_identifier, p.member_id, p.is_deleted FROM conversation_participants p";
    /**
     * Ends in "FROM " so the caller appends remote_keyed_values or local_keyed_values. Both tables
     * must therefore share these columns.
     */
    static final String KEYED = "SELECT database_identifier, object_type, object_id, key_type, key, value, timestamp, is_deleted FROM ";
    /**
     * The first two columns are the message's and the part's object ids. The inner join drops
     * parts whose message row is missing.
     */
    static final String PARTS = "SELECT m.object_identifier, p.object_identifier, p.database_identifier, p.message_database_identifier,"
            + " p.mime_type, p.size, p.file_path, p.transfer_status, p.access_time FROM message_parts p"
            + " JOIN messages m ON m.database_identifier = p.message_database_identifier";
    static final String MESSAGES = "SELECT object_identifier, database_identifier, conversation_database_identifier, user_id,"
            + " message_index, sent_at, is_deleted_all_participants FROM messages";
    /**
     * PARTS plus a WHERE, so anything appended to ENTRIES must start with AND or ORDER BY, never a
     * second WHERE.
     */
    static final String ENTRIES = PARTS + " WHERE p.file_path IS NOT NULL";

    /**
     * Runs a query and closes its cursor.
     */
    public static <T> T run(SQLiteDatabase db, CursorQuery<T> query) {
        // createCursor runs outside the try: if it throws there is no cursor to close.
        Cursor cursor = query.createCursor(db);
        try {
            // parse also receives db, so it can run further queries while this cursor is open.
            return query.parse(db, cursor);
        } finally {
            // Closes the cursor even when parse throws, so a parse result must not hold on to the
            // cursor.
            cursor.close();
        }
    }

    /**
     * Unlike run, the cursor is already open when this is entered. The caller's rawQuery runs
     * first, and the mapper's result is returned after the close.
     */
    public static <T> T read(Cursor cursor, Function<Cursor, T> mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public static String[] args(Object... values) {
        String[] out = new String[values.length];
        // null stays null instead of becoming "null"; anything else goes through String.valueOf.
        // For example, 42L gives "42" and a UUID gives its canonical lower-case form.
        for (int i = 0; i < values.length; i++) out[i] = values[i] == null ? null : String.valueOf(values[i]);
        return out;
    }

    /**
     * n = 3 gives "?, ?, ?" and n = 0 gives an empty string. It must match the length of the array
     * handed to args.
     */
    static String placeholders(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(i == 0 ? "?" : ", ?");
        return sb.toString();
    }

    /**
     * The Uri of an object: its kind (conversations, messages, identities) and id.
     */
    public static Uri uri(String kind, String id) {
        // appendPath encodes each segment, so the kind and id become separate path segments under
        // an empty authority.
        return new Uri.Builder().scheme(SCHEME).authority("").appendPath(kind).appendPath(id).build();
    }

    static Uri conversationUri(String id) {
        return uri("conversations", id);
    }

    static Uri messageUri(String id) {
        return uri("messages", id);
    }

    /**
     * Gives the four segments messages, messageId, parts, id. getItem recognises this shape by its
     * size and by "parts" at index 2.
     */
    static Uri partUri(String messageId, String id) {
        return messageUri(messageId).buildUpon().appendPath("parts").appendPath(id).build();
    }

    /**
     * null-safe. It gives the part id for a part Uri and the message id for a message Uri.
     */
    static String lastSegment(Uri uri) {
        return uri == null ? null : uri.getLastPathSegment();
    }

    // Change logs

    public static Cursor allRecords(SQLiteDatabase db) {
        return db.rawQuery(SYNCED + " ORDER BY change_identifier", null);
    }

    public static Cursor activeRecords(SQLiteDatabase db) {
        return db.rawQuery(SYNCED + " WHERE change_type IN (0, 1) ORDER BY change_identifier", null);
    }

    public static Cursor archivedRecords(SQLiteDatabase db) {
        return db.rawQuery(SYNCED + " WHERE change_type = 2 ORDER BY change_identifier", null);
    }

    /**
     * The changes that a later change of the same row (and column) has superseded.
     */
    public static Cursor expiredRecords(SQLiteDatabase db) {
        // The complement of LATEST. In the example at LATEST this keeps only change 3.
        return db.rawQuery(SYNCED + " WHERE NOT " + LATEST + " ORDER BY change_identifier", null);
    }

    /**
     * The last change of each row (and column).
     */
    public static Cursor latestRecords(SQLiteDatabase db) {
        return db.rawQuery(SYNCED + " WHERE " + LATEST + " ORDER BY change_identifier", null);
    }

    /**
     * The last change of each row that still exists: what inbound recon has to convert.
     */
    public static Cursor pendingRecords(SQLiteDatabase db) {
        // A row whose last change has type 2 is left out entirely, even if earlier changes of that
        // row had other types.
        return db.rawQuery(SYNCED + " WHERE " + LATEST + " AND change_type <> 2 ORDER BY change_identifier", null);
    }

    /**
     * The changes after the given change id.
     */
    public static Cursor recordsByValue(SQLiteDatabase db, int value) {
        // The comparison is strict, so passing the last id already handled returns only newer
        // changes.
        return db.rawQuery(SYNCED + " WHERE change_identifier > ? ORDER BY change_identifier", args(value));
    }

    public static Cursor recordsByType(SQLiteDatabase db, SyncedChange.ChangeType type) {
        return db.rawQuery(SYNCED + " WHERE change_type = ? ORDER BY change_identifier", args(type.getValue()));
    }

    public static Cursor allEntries(SQLiteDatabase db) {
        // Reads syncable_changes, which has no column_name here, unlike the SYNCED prefix.
        return db.rawQuery("SELECT change_identifier, table_name, row_identifier, change_type FROM syncable_changes ORDER BY change_identifier", null);
    }

    public static Cursor latestId(SQLiteDatabase db) {
        // MAX always yields exactly one row; its value is NULL when synced_changes is empty.
        return db.rawQuery("SELECT MAX(change_identifier) FROM synced_changes", null);
    }

    public static List<SyncableChange> getSyncableChanges(SQLiteDatabase db) {
        return run(db, new AllEntriesQuery());
    }

    public static Long getLastId(SQLiteDatabase db) {
        return run(db, new LatestIdQuery());
    }

    public static List<SyncedChange> getSyncedChanges(SQLiteDatabase db) {
        return run(db, new AllRecordsQuery());
    }

    // Mutations

    public static Cursor selectAllChanges(SQLiteDatabase db) {
        return db.rawQuery(MUTATIONS + " ORDER BY database_identifier", null);
    }

    public static Cursor mutations(SQLiteDatabase db) {
        // Same cursor as selectAllChanges.
        return selectAllChanges(db);
    }

    /**
     * The mutations not posted yet.
     */
    public static Cursor selectChanges(SQLiteDatabase db) {
        // seq IS NULL marks a mutation without a server seq.
        return db.rawQuery(MUTATIONS + " WHERE seq IS NULL ORDER BY database_identifier", null);
    }

    public static Cursor selectChangeById(SQLiteDatabase db, Long id) {
        return db.rawQuery(MUTATIONS + " WHERE database_identifier = ?", args(id));
    }

    public static Cursor mutationsByTarget(SQLiteDatabase db, MutationTarget target, UUID streamId) {
        return db.rawQuery(MUTATIONS + " WHERE target = ? AND stream_id = ? ORDER BY database_identifier",
                args(target.getValue(), streamId));
    }

    public static Cursor mutationsByTargetCount(SQLiteDatabase db, MutationTarget target, UUID streamId, Integer position) {
        // position is matched against target_seq, a column used only in the filter and not among
        // the selected columns.
        return db.rawQuery(MUTATIONS + " WHERE target = ? AND stream_id = ? AND target_seq = ? ORDER BY database_identifier",
                args(target.getValue(), streamId, position));
    }

    @SuppressWarnings("unchecked")
    public static List<Change> getChanges(SQLiteDatabase db) {
        // Unchecked cast: the elements are whatever AllEnvelopesQuery's parse builds.
        return (List<Change>) run(db, new AllEnvelopesQuery());
    }

    // Events

    public static Cursor itemsByList(SQLiteDatabase db, List ids) {
        // The raw List is turned into one placeholder and one string argument per id, in list
        // order.
        return db.rawQuery(EVENTS + " WHERE database_identifier IN (" + placeholders(ids.size()) + ") ORDER BY database_identifier",
                args(ids.toArray()));
    }

    /**
     * The newest count events of a stream.
     */
    public static Cursor byKeyAndCount(SQLiteDatabase db, Long streamId, int count) {
        // The count arrives as text like every bound value, so it is cast for LIMIT. SQLite sorts
        // NULL lowest, so with DESC the events with no seq come last and are cut first. Seqs 1..10
        // with count 3 give 10, 9, 8.
        return db.rawQuery(EVENTS + " WHERE stream_database_identifier = ? ORDER BY seq DESC LIMIT CAST(? AS INTEGER)", args(streamId, count));
    }

    public static Cursor selectCountForStream(SQLiteDatabase db, StreamRef stream) {
        return db.rawQuery("SELECT COUNT(*) FROM events WHERE stream_database_identifier = ?", args(stream.getDatabaseId()));
    }

    public static Cursor contentById(SQLiteDatabase db, Long eventId) {
        // part_index orders an event's content parts.
        return db.rawQuery("SELECT database_identifier, url FROM event_content_parts WHERE event_database_identifier = ? ORDER BY part_index",
                args(eventId));
    }

    public static Cursor handlesById(SQLiteDatabase db, Long streamId) {
        return db.rawQuery(EVENTS + " WHERE stream_database_identifier = ? ORDER BY database_identifier", args(streamId));
    }

    public static Cursor handleFilter(SQLiteDatabase db, Handle.Status status, Long streamId, Handle.Direction direction) {
        // Two flags pick the clauses. PENDING adds seq IS NULL and any other status adds seq IS
        // NOT NULL; OUTBOUND adds client_id IS NOT NULL and any other direction adds client_id IS
        // NULL. For example, PENDING with OUTBOUND gives "seq IS NULL AND client_id IS NOT NULL".
        return db.rawQuery(EVENTS + " WHERE stream_database_identifier = ?"
                + (status == Handle.Status.PENDING ? " AND seq IS NULL" : " AND seq IS NOT NULL")
                + (direction == Handle.Direction.OUTBOUND ? " AND client_id IS NOT NULL" : " AND client_id IS NULL")
                + " ORDER BY database_identifier", args(streamId));
    }

    public static List<SyncEvent> getSyncEvents(SQLiteDatabase db) {
        // Same rows as getEvents; only the mapper differs.
        return read(db.rawQuery(EVENTS + " ORDER BY database_identifier", null), CursorMapper::parseSyncEvents);
    }

    public static List<EventEntity> getEvents(SQLiteDatabase db) {
        return read(db.rawQuery(EVENTS + " ORDER BY database_identifier", null), CursorMapper::parseEventEntities);
    }

    // Streams

    public static Cursor handles(SQLiteDatabase db) {
        return db.rawQuery(STREAMS + " ORDER BY s.database_identifier", null);
    }

    public static Cursor serverHandles(SQLiteDatabase db) {
        // Only streams that have a stream_id, which Statements.updateStream sets.
        return db.rawQuery(STREAMS + " WHERE s.stream_id IS NOT NULL ORDER BY s.database_identifier", null);
    }

    /**
     * The streams in one state (pending, synced or failed).
     */
    public static Cursor byValue(SQLiteDatabase db, int state) {
        return db.rawQuery(STREAMS + " WHERE s.state = ? ORDER BY s.database_identifier", args(state));
    }

    public static Cursor selectEnvelopesForStream(SQLiteDatabase db, Long streamId) {
        return db.rawQuery(STREAMS + " WHERE s.database_identifier = ?", args(streamId));
    }

    public static Cursor selectEnvelopesForConversation(SQLiteDatabase db, Long conversationId) {
        // The join on conversations selects the stream by a conversation's database id; the next
        // method selects it by the conversation's object id.
        return db.rawQuery(STREAMS + " JOIN conversations c ON c.stream_database_identifier = s.database_identifier"
                + " WHERE c.database_identifier = ?", args(conversationId));
    }

    public static Cursor selectEnvelopesByObjectId(SQLiteDatabase db, UUID conversationId) {
        return db.rawQuery(STREAMS + " JOIN conversations c ON c.stream_database_identifier = s.database_identifier"
                + " WHERE c.object_identifier = ?", args(conversationId));
    }

    public static Cursor selectIdentifierForStream(SQLiteDatabase db, Long streamId) {
        // Returns no row while the stream has no server id yet.
        return db.rawQuery("SELECT stream_id FROM streams WHERE database_identifier = ? AND stream_id IS NOT NULL", args(streamId));
    }

    public static Cursor selectIdentifiersForStream(SQLiteDatabase db, Long streamId) {
        return db.rawQuery("SELECT member_id FROM stream_members WHERE stream_database_identifier = ? ORDER BY database_identifier",
                args(streamId));
    }

    public static List<Envelope> getEnvelopes(SQLiteDatabase db) {
        return run(db, new HandlesQuery());
    }

    public static List<Envelope> getPendingEnvelopes(SQLiteDatabase db) {
        return getEnvelopesByState(db, STATE_PENDING);
    }

    public static List<Envelope> getFailedEnvelopes(SQLiteDatabase db) {
        return getEnvelopesByState(db, STATE_FAILED);
    }

    public static List<Envelope> getEnvelopesByState(SQLiteDatabase db, int state) {
        return run(db, new IntQuery(state));
    }

    public static Envelope getEnvelope(SQLiteDatabase db, UUID streamId) {
        // first turns an empty result into null, so an unknown stream id gives null.
        return first(read(db.rawQuery(STREAMS + " WHERE s.stream_id = ?", args(streamId)), CursorMapper::parseEnvelopes));
    }

    @SuppressWarnings("unchecked")
    public static Envelope getEnvelopeById(SQLiteDatabase db, Long id) {
        return first((List<Envelope>) run(db, new StreamEnvelopesQuery(id)));
    }

    /**
     * Returns null for an empty list; the list itself must not be null.
     */
    static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    // Identities and members

    public static Cursor selectAllEvents(SQLiteDatabase db) {
        // Every identity row, by database id.
        return db.rawQuery(IDENTITIES + " ORDER BY database_identifier", null);
    }

    @SuppressWarnings("unchecked")
    public static List<StoredIdentity> readIdentities(SQLiteDatabase db, Cursor cursor) {
        return (List<StoredIdentity>) run(db, new CursorWrapEventsQuery(cursor));
    }

    public static Cursor selectAllMembers(SQLiteDatabase db) {
        return db.rawQuery(MEMBERS, null);
    }

    @SuppressWarnings("unchecked")
    public static LinkedHashSet<Member> getMembers(SQLiteDatabase db) {
        // Unchecked cast of AllMembersQuery's result. The set keeps the insertion order of the
        // MEMBERS rows.
        return (LinkedHashSet<Member>) run(db, new AllMembersQuery());
    }

    @SuppressWarnings("unchecked")
    public static LinkedHashSet<Member> readMembers(SQLiteDatabase db, Cursor cursor) {
        return (LinkedHashSet<Member>) run(db, new CursorWrapMembersQuery(cursor));
    }

    // Conversation participants and recipient status

    public static Cursor conversationRecords(SQLiteDatabase db, Long conversationId) {
        return db.rawQuery(PARTICIPANTS + " WHERE p.conversation_database_identifier = ? ORDER BY p.database_identifier", args(conversationId));
    }

    public static Cursor participantRecords(SQLiteDatabase db, Long participantId) {
        return db.rawQuery(PARTICIPANTS + " WHERE p.database_identifier = ?", args(participantId));
    }

    /**
     * One participant row per conversation and member id, if one exists.
     */
    public static Cursor sessionRecords(SQLiteDatabase db, Long conversationId, String memberId) {
        return db.rawQuery(PARTICIPANTS + " WHERE p.conversation_database_identifier = ? AND p.member_id = ?", args(conversationId, memberId));
    }

    /**
     * The participants of the conversations on one stream.
     */
    public static Cursor threadRecords(SQLiteDatabase db, Long streamId) {
        // The join reaches the participants through each conversation on the stream, so several
        // conversations on one stream are merged into one list.
        return db.rawQuery(PARTICIPANTS + " JOIN conversations c ON c.database_identifier = p.conversation_database_identifier"
                + " WHERE c.stream_database_identifier = ? ORDER BY p.database_identifier", args(streamId));
    }

    public static List<Participant> getParticipants(SQLiteDatabase db, Long conversationId) {
        return run(db, new ConversationRecordsQuery(conversationId));
    }

    public static Cursor entryMap(SQLiteDatabase db, Long messageId) {
        // One row per recipient of a message, ordered by user_id.
        return db.rawQuery("SELECT user_id, status, seq FROM message_recipient_status WHERE message_database_identifier = ? ORDER BY user_id",
                args(messageId));
    }

    public static Cursor firstEntry(SQLiteDatabase db, Long id) {
        return db.rawQuery("SELECT user_id, status, seq FROM message_recipient_status WHERE database_identifier = ?", args(id));
    }

    // Keyed values

    public static Cursor selectMessagesForStream(SQLiteDatabase db, Long streamId) {
        // Types are matched by enum ordinal, so reordering the ContainerType constants would stop
        // stored rows from matching. This method reads only the remote table.
        return db.rawQuery(KEYED + "remote_keyed_values WHERE object_type = ? AND object_id = ? ORDER BY key",
                args(ContainerType.STREAM.ordinal(), streamId));
    }

    public static Cursor selectFilteredMessages(SQLiteDatabase db, ContainerType type, Long objectId, ChangeType keyType) {
        // Same ordinal matching for ContainerType and ChangeType, against the local table.
        return db.rawQuery(KEYED + "local_keyed_values WHERE object_type = ? AND object_id = ? AND key_type = ? ORDER BY key",
                args(type.ordinal(), objectId, keyType.ordinal()));
    }

    /**
     * The local keyed values, all waiting to be synced.
     */
    public static Cursor status(SQLiteDatabase db) {
        return db.rawQuery(KEYED + "local_keyed_values ORDER BY database_identifier", null);
    }

    public static List<KeyedValue> getLocalValues(SQLiteDatabase db) {
        return run(db, new StatusQuery());
    }

    @SuppressWarnings("unchecked")
    public static List<KeyedValue> getLocalValues(SQLiteDatabase db, ContainerType type, Long objectId, ChangeType keyType) {
        return (List<KeyedValue>) run(db, new FilteredEventsQuery(type, objectId, keyType));
    }

    // Messages, parts and cached content

    public static Cursor transferStatuses(SQLiteDatabase db, MessagePart.TransferStatus[] statuses) {
        Object[] values = new Object[statuses.length];
        // Statuses are bound by ordinal; an empty array gives an empty IN list.
        for (int i = 0; i < statuses.length; i++) values[i] = statuses[i].ordinal();
        return db.rawQuery(PARTS + " WHERE p.transfer_status IN (" + placeholders(values.length) + ") ORDER BY p.database_identifier",
                args(values));
    }

    /**
     * The part a part Uri names, or the parts of the message a message Uri names.
     */
    public static Cursor uriStatus(SQLiteDatabase db, Uri uri) {
        // A part Uri's last segment matches p.object_identifier and yields that part. A message
        // Uri's last segment matches m.object_identifier and yields all its parts.
        String id = lastSegment(uri);
        return db.rawQuery(PARTS + " WHERE p.object_identifier = ? OR m.object_identifier = ? ORDER BY p.database_identifier", args(id, id));
    }

    public static Cursor uriItems(SQLiteDatabase db, Uri messageUri) {
        return db.rawQuery(PARTS + " WHERE m.object_identifier = ? ORDER BY p.database_identifier", args(lastSegment(messageUri)));
    }

    public static Cursor uriEntries(SQLiteDatabase db, Uri messageUri) {
        // Only parts with a file_path, least recently accessed first.
        return db.rawQuery(ENTRIES + " AND m.object_identifier = ? ORDER BY p.access_time", args(lastSegment(messageUri)));
    }

    public static Cursor sessionEntries(SQLiteDatabase db, UUID conversationId) {
        // If no conversation has this id, the subquery gives NULL, and "= NULL" matches no row.
        return db.rawQuery(ENTRIES + " AND m.conversation_database_identifier ="
                + " (SELECT database_identifier FROM conversations WHERE object_identifier = ?) ORDER BY p.access_time", args(conversationId));
    }

    public static List<MessagePartEntity> getMessageParts(SQLiteDatabase db, MessagePart.TransferStatus[] statuses) {
        return read(transferStatuses(db, statuses), CursorMapper::parseMessageParts);
    }

    public static List<MessageEntity> getMessages(SQLiteDatabase db) {
        return read(db.rawQuery(MESSAGES + " ORDER BY database_identifier", null), CursorMapper::parseMessageEntities);
    }

    /**
     * The conversation, message or message part that a Uri names.
     */
    public static ItemEntity getItem(SQLiteDatabase db, Uri uri) {
        List<String> path = uri.getPathSegments();
        // A conversation Uri has two segments: "conversations" and the id.
        if (path.size() == 2 && path.get(0).equals("conversations")) {
            return item(db, "conversations", path.get(1));
        } else if (path.size() == 2 && path.get(0).equals("messages")) {
            return item(db, "messages", path.get(1));
        } else if (path.size() == 4 && path.get(2).equals("parts")) {
            return first(read(db.rawQuery(PARTS + " WHERE p.object_identifier = ?", args(path.get(3))), CursorMapper::parseMessageParts));
        }
        // Any other path shape gives null.
        return null;
    }

    /**
     * The conversation or message with this id.
     */
    public static ItemEntity getItemById(SQLiteDatabase db, UUID id) {
        // Conversations are tried first, so if a message had the same id, the conversation would
        // win. UUID.toString is lower case, so stored ids must match it textually.
        ItemEntity item = item(db, "conversations", id.toString());
        return item != null ? item : item(db, "messages", id.toString());
    }

    private static ItemEntity item(SQLiteDatabase db, String table, String id) {
        // The table name is concatenated, not bound; it comes only from the two fixed names passed
        // above.
        Cursor c = db.rawQuery("SELECT database_identifier FROM " + table + " WHERE object_identifier = ?", args(id));
        try {
            // No matching row gives null.
            if (!c.moveToFirst()) return null;
            // The Uri is rebuilt from the table name, not taken from the caller's Uri.
            Uri uri = table.equals("conversations") ? conversationUri(id) : messageUri(id);
            // UUID.fromString throws IllegalArgumentException for an id that is not in UUID form,
            // and this only happens once a row has matched.
            return new ItemEntity(uri, UUID.fromString(id), c.getLong(0));
        } finally {
            c.close();
        }
    }
}
