/*
 * Runs the SDK's local storage on one SQLite database, which the helper in the base fields opens.
 * Public convenience methods wrap a command object and hand it to write, which commits only if the
 * command returns normally, or to read, which runs with no transaction. Interface methods that
 * take a SQLiteDatabase run on the caller's handle, so several of them can share one transaction
 * that the caller opens with beginTransaction and closes with endTransaction. The sync methods
 * without a handle either open their own transaction through inTransaction or run single
 * statements straight on getDatabase. Rows are linked by database identifiers: events and
 * mutations point at streams, conversations at streams, messages at conversations and event
 * content parts at events.
 */
package com.calroto.sdk.internal.persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calroto.sdk.internal.data.model.StoredIdentity;
import com.calroto.sdk.internal.data.model.Participant;
import com.calroto.sdk.internal.data.model.KeyedValue;
import com.calroto.sdk.internal.storage.query.StorageQueries;
import com.calroto.sdk.internal.storage.update.UriLookup;
import com.calroto.sdk.internal.model.entities.EventEntity;
import com.calroto.sdk.internal.model.entities.ItemEntity;
import com.calroto.sdk.internal.model.entities.MessageEntity;
import com.calroto.sdk.internal.model.DeleteReason;
import com.calroto.sdk.internal.model.changes.MessagePartChange;
import com.calroto.sdk.internal.model.entities.MessagePartEntity;
import com.calroto.sdk.internal.model.identity.Member;
import com.calroto.sdk.internal.persistence.query.CursorMapper;
import com.calroto.sdk.internal.persistence.query.Entry;
import com.calroto.sdk.internal.persistence.query.Mutations;
import com.calroto.sdk.internal.persistence.query.Origin;
import com.calroto.sdk.internal.persistence.query.Queries;
import com.calroto.sdk.internal.persistence.query.Statements;
import com.calroto.sdk.internal.storage.DatabaseHelper;
import com.calroto.sdk.internal.sync.SyncableChange;
import com.calroto.sdk.internal.sync.SyncedChange;
import com.calroto.sdk.internal.transfer.CacheStore;
import com.calroto.sdk.internal.sync.query.OutboundReconStorage;
import com.calroto.sdk.internal.sync.task.SyncTask;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.MessagePart;
import com.calroto.transport.errors.Change;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.IdentityRecord;
import com.calroto.transport.errors.SyncEvent;
import com.calroto.transport.thrift.sync.MutationTarget;
import com.calroto.transport.thrift.sync.StreamType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The SDK's SQLite store. Each public method runs one Transaction command: writes inside a
 * database transaction, reads on the database as is. Callers that need several steps in one
 * transaction use beginTransaction/endTransaction and the methods that take the database.
 */
@SuppressWarnings("unchecked")
public class Transactions extends TransactionBase implements StorageQueries, UriLookup, SyncTask.Storage, OutboundReconStorage, CacheStore {

    /**
     * @param userId the authenticated user, whose own messages count as read
     */
    public Transactions(Context context, String name, String userId) {
        // The helper opens the database lazily on each getWritableDatabase call, so the
        // constructor does no I/O; fourth keeps the user id that presence queries filter on.
        this.first = new DatabaseHelper(context, name);
        this.second = context;
        this.third = name;
        this.fourth = userId;
        this.fifth = DatabaseHelper.VERSION;
    }

    /**
     * The caller owns the returned handle and must pass it to endTransaction exactly once. Changes
     * persist only if setTransactionSuccessful was called first; otherwise ending the transaction
     * rolls them back.
     */
    public SQLiteDatabase beginTransaction() {
        SQLiteDatabase db = first.getWritableDatabase();
        db.beginTransaction();
        return db;
    }

    public void endTransaction(SQLiteDatabase db) {
        db.endTransaction();
    }

    /**
     * setTransactionSuccessful runs only after execute returns. If execute throws, the finally
     * block ends the transaction unmarked, so every change the command made is rolled back and the
     * exception reaches the caller.
     */
    Object write(VoidTransaction transaction) {
        SQLiteDatabase db = beginTransaction();
        try {
            Object result = transaction.execute(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            endTransaction(db);
        }
    }

    /**
     * Runs on the writable handle without beginning a transaction, so a command made of several
     * queries can see data that changes between them.
     */
    Object read(ResultTransaction transaction) {
        return transaction.execute(first.getWritableDatabase());
    }

    /**
     * Closes the helper's database; a later getWritableDatabase call through the helper opens it
     * again.
     */
    public void close() {
        first.close();
    }

    // Events and changes

    public void insertSyncEvent(SyncEvent event) {
        // Each of these writes runs its command in its own transaction through write, so a failure
        // leaves none of that call's rows behind.
        write(new InsertSyncEventTransaction(this, event));
    }

    public void insertSyncEvents(Iterable<SyncEvent> events) {
        write(new InsertSyncEventsTransaction(this, events));
    }

    public List<SyncEvent> getSyncEvents() {
        // The command returns Object. Through erasure the cast checks only the List type and not
        // its elements, so a wrong element type surfaces later, where an element is used.
        return (List<SyncEvent>) read(new GetSyncEventsTransaction(this));
    }

    public void insertChanges(Iterable<Change> changes) {
        write(new InsertChangesTransaction(this, changes));
    }

    public List<Change> getChanges() {
        return (List<Change>) read(new GetChangesTransaction(this));
    }

    public void deleteChange(Long id) {
        write(new DeleteChangeTransaction(this, id));
    }

    public List<SyncableChange> getSyncableChanges() {
        return (List<SyncableChange>) read(new GetSyncableChangesTransaction(this));
    }

    // Envelopes

    /**
     * Stores envelopes from origin, merging those that require it.
     *
     * @return the streams that envelopes were merged into
     */
    public List<Envelope> applyEnvelopes(Origin origin, Iterable<Envelope> envelopes) {
        // The write's result is the command's return value, taken as the list of streams the
        // envelopes were merged into.
        return (List<Envelope>) write(new ApplyEnvelopesTransaction(this, origin, envelopes));
    }

    public void applyEnvelope(Envelope envelope, Origin origin) {
        write(new ApplyEnvelopeTransaction(this, envelope, origin));
    }

    public Envelope mergeEnvelope(Envelope envelope, Origin origin) {
        return (Envelope) write(new MergeEnvelopeTransaction(this, envelope, origin));
    }

    public void updateEnvelope(Envelope envelope, boolean remote) {
        write(new UpdateEnvelopeTransaction(this, envelope, remote));
    }

    public void updateConversation(Conversation conversation, boolean remote) {
        write(new UpdateConversationTransaction(this, conversation, remote));
    }

    /**
     * Sets the seqs the server gave events, by event database id.
     */
    public void updateIds(HashMap<Long, Integer> seqs) {
        write(new UpdateIdsTransaction(this, seqs));
    }

    /**
     * Raises streams' seqs, by stream database id.
     */
    public void updateVersions(HashMap<Long, Integer> seqs) {
        write(new UpdateVersionsTransaction(this, seqs));
    }

    public void updateStream(UUID streamId, Long id) {
        write(new UpdateStreamTransaction(this, streamId, id));
    }

    public List<Envelope> getEnvelopes() {
        return (List<Envelope>) read(new GetEnvelopesTransaction(this));
    }

    public List<Envelope> getPendingEnvelopes() {
        return (List<Envelope>) read(new GetPendingEnvelopesTransaction(this));
    }

    public List<Envelope> getEnvelopes(int state) {
        return (List<Envelope>) read(new GetEnvelopesByStateTransaction(this, state));
    }

    public List<Envelope> getFailedEnvelopes() {
        return (List<Envelope>) read(new GetFailedEnvelopesTransaction(this));
    }

    public Envelope getEnvelope(UUID streamId) {
        return (Envelope) read(new GetEnvelopeByStreamIdTransaction(this, streamId));
    }

    public Envelope getEnvelope(Long id) {
        return (Envelope) read(new GetEnvelopeByIdTransaction(this, id));
    }

    public boolean hasRemoteOrigin() {
        // The Boolean result is unboxed, so a command that returned null would throw
        // NullPointerException here; countFor and count unbox their Integer the same way.
        return (Boolean) read(new HasRemoteOriginTransaction(this));
    }

    public void reset() {
        write(new ResetTransaction(this));
    }

    // Reads

    public List<EventEntity> getEvents() {
        return (List<EventEntity>) read(new GetEventsTransaction(this));
    }

    public LinkedHashSet<Member> getMembers() {
        return (LinkedHashSet<Member>) read(new GetMembersTransaction(this));
    }

    public List<MessageEntity> getMessages() {
        return (List<MessageEntity>) read(new GetMessagesTransaction(this));
    }

    public List<MessagePartEntity> getMessageParts(MessagePart.TransferStatus... statuses) {
        return (List<MessagePartEntity>) read(new GetMessagePartsTransaction(this, statuses));
    }

    public List<Entry> getEntries() {
        return (List<Entry>) read(new GetEntriesTransaction(this));
    }

    public ItemEntity getItem(Uri uri) {
        return (ItemEntity) read(new GetItemByUriTransaction(this, uri));
    }

    public ItemEntity getItem(UUID id) {
        return (ItemEntity) read(new GetItemByIdTransaction(this, id));
    }

    public int countFor(ItemEntity item) {
        return (Integer) read(new CountForItemTransaction(this, item));
    }

    public int count() {
        return (Integer) read(new CountTransaction(this));
    }

    public Long getLastId() {
        return (Long) read(new GetLastIdTransaction(this));
    }

    public Long getStreamId(Long conversationId) {
        return (Long) read(new GetStreamIdTransaction(this, conversationId));
    }

    public List<Uri> getUris(Set<UUID> streamIds) {
        return (List<Uri>) read(new GetUrisByStreamIdsTransaction(this, streamIds));
    }

    public Uri getUri(Set<String> participants) {
        return (Uri) read(new GetUriByParticipantsTransaction(this, participants));
    }

    public List<Uri> getUris(StreamType... types) {
        return (List<Uri>) read(new GetUrisByTypeTransaction(this, types));
    }

    public Long queryId(String sql) {
        return (Long) read(new QueryIdTransaction(this, sql));
    }

    public List<Uri> queryUris(String sql) {
        return (List<Uri>) read(new QueryUrisTransaction(this, sql));
    }

    // UriLookup

    /**
     * The Uri of the conversation with this id.
     */
    @Override
    public Uri getLastMessageUri(SQLiteDatabase db, Long id) {
        // Selects a literal table name as the first column, so that one() can build the Uri from
        // the pair (table, object_identifier); null when no conversation has this id.
        return one(db, "SELECT 'conversations', object_identifier FROM conversations WHERE database_identifier = ?", id);
    }

    /**
     * The Uri of the conversation's last message that is not deleted.
     */
    @Override
    public Uri getUnreadUri(SQLiteDatabase db, Long id) {
        // Both delete flags must be 0. The highest message_index wins, and on equal indexes the
        // higher database_identifier, the row inserted later, breaks the tie.
        return one(db, "SELECT 'messages', object_identifier FROM messages WHERE conversation_database_identifier = ?"
                + " AND is_deleted_all_participants = 0 AND is_deleted_my_devices = 0 ORDER BY message_index DESC, database_identifier DESC LIMIT 1", id);
    }

    /**
     * Binds the single argument as its string form and reads only the first row; the finally block
     * closes the cursor even when building the Uri throws.
     */
    private static Uri one(SQLiteDatabase db, String sql, Object arg) {
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(arg)});
        try {
            return c.moveToFirst() ? Queries.uri(c.getString(0), c.getString(1)) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Fills the array in iteration order. in() emits one placeholder per value from the same
     * collection, so the counts match; for an IN test the order does not matter.
     */
    private static String[] args(Collection<?> values) {
        String[] out = new String[values.size()];
        int i = 0;
        for (Object v : values) out[i++] = String.valueOf(v);
        return out;
    }

    /**
     * For three values this yields " IN (?, ?, ?)"; it pairs with args() over the same collection.
     */
    private static String in(Collection<?> values) {
        return " IN (" + String.join(", ", java.util.Collections.nCopies(values.size(), "?")) + ")";
    }

    // StorageQueries

    @Override
    public SyncEvent findByUuidAndPosition(SQLiteDatabase db, UUID streamId, Integer position) {
        // Joins to streams to match by the public stream UUID rather than the row id; first()
        // gives null when no event has that seq.
        return first(Queries.read(db.rawQuery("SELECT e.database_identifier, e.stream_database_identifier, e.seq, e.client_id FROM events e"
                + " JOIN streams s ON s.database_identifier = e.stream_database_identifier WHERE s.stream_id = ? AND e.seq = ?",
                new String[]{String.valueOf(streamId), String.valueOf(position)}), CursorMapper::parseSyncEvents));
    }

    @Override
    public Envelope findByUuid(SQLiteDatabase db, UUID streamId) {
        return Queries.getEnvelope(db, streamId);
    }

    /**
     * Stores an envelope made here, under the client id it is requested with.
     */
    @Override
    public Long insertRecord(SQLiteDatabase db, Envelope envelope, String requestClientId) {
        // Stores the envelope as locally made, then reads its database id back. The UPDATE and the
        // returned value therefore rely on applyEnvelope having assigned that id.
        Mutations.applyEnvelope(db, envelope, Origin.LOCAL);
        db.execSQL("UPDATE streams SET request_client_id = ? WHERE database_identifier = ?", new Object[]{requestClientId, envelope.getDatabaseId()});
        return envelope.getDatabaseId();
    }

    @Override
    public String getStringById(SQLiteDatabase db, Long streamId) {
        // Only the first identifier is returned; null when the stream has none.
        return first(new ArrayList<>(Queries.read(Queries.selectIdentifierForStream(db, streamId), CursorMapper::readIdentifiers)));
    }

    @Override
    public LinkedHashSet<SyncEvent> getSetByIdAndLimit(SQLiteDatabase db, Long streamId, int limit) {
        // The LinkedHashSet keeps the query's row order and drops rows that compare equal as
        // SyncEvents.
        return new LinkedHashSet<>(Queries.read(Queries.byKeyAndCount(db, streamId, limit), CursorMapper::parseSyncEvents));
    }

    @Override
    public List<Envelope> getBatch(int limit) {
        // Loads every pending envelope and then trims the list. The sublist is a view backed by
        // the loaded list. A limit at or above the size returns everything, and a negative limit
        // makes subList throw IndexOutOfBoundsException.
        List<Envelope> pending = getPendingEnvelopes();
        return pending.subList(0, Math.min(limit, pending.size()));
    }

    @Override
    public List<SyncedChange> getAll(SQLiteDatabase db) {
        return Queries.getSyncedChanges(db);
    }

    @Override
    public List<SyncedChange> getAllWithLimit(SQLiteDatabase db, int limit) {
        // Trims the full list in the same way, with the same behaviour for large or negative
        // limits.
        List<SyncedChange> all = getAll(db);
        return all.subList(0, Math.min(limit, all.size()));
    }

    @Override
    public List<SyncedChange> getByMutationType(SQLiteDatabase db, SyncedChange.ChangeType type) {
        return Queries.read(Queries.recordsByType(db, type), CursorMapper::parseSyncedChanges);
    }

    @Override
    public List<Change> getMutations(SQLiteDatabase db, MutationTarget target, UUID streamId) {
        return Queries.read(Queries.mutationsByTarget(db, target, streamId), CursorMapper::parseChanges);
    }

    @Override
    public List<Change> getMutationsAtPosition(SQLiteDatabase db, MutationTarget target, UUID streamId, Integer position) {
        return Queries.read(Queries.mutationsByTargetCount(db, target, streamId, position), CursorMapper::parseChanges);
    }

    @Override
    public List<SyncEvent> getByIds(SQLiteDatabase db, List<Long> ids) {
        return Queries.read(Queries.itemsByList(db, ids), CursorMapper::parseSyncEvents);
    }

    @Override
    public List<StoredIdentity> getEntriesByIds(SQLiteDatabase db, Set<Long> ids) {
        // Looks up identities by row id through the shared in()/args() pair; looking up by user id
        // works the same way.
        return Queries.readIdentities(db, db.rawQuery(Queries.IDENTITIES + " WHERE database_identifier" + in(ids), args(ids)));
    }

    @Override
    public List<StoredIdentity> getEntriesByNames(SQLiteDatabase db, Set<String> userIds) {
        return Queries.readIdentities(db, db.rawQuery(Queries.IDENTITIES + " WHERE user_id" + in(userIds), args(userIds)));
    }

    /**
     * The Uri of one target of a conversation under a base URL.
     */
    @Override
    public List<Uri> getUrisByKey(Conversation conversation, String baseUrl, long targetId) {
        // Ignores the database. It appends the conversation id's last path segment and the target
        // id to the base URL: for a base B, a conversation id ending in "abc" and target 7, this
        // gives B/abc/7. The list holds exactly one Uri.
        List<Uri> out = new ArrayList<>();
        out.add(Uri.parse(baseUrl).buildUpon().appendPath(conversation.getId().getLastPathSegment())
                .appendPath(String.valueOf(targetId)).build());
        return out;
    }

    @Override
    public void insertItem(SQLiteDatabase db, SyncedChange change) {
        // insertOrThrow throws SQLException when the insert fails, so setChangeId runs only when a
        // row was written. The change then carries the new row id, and a null column is stored as
        // NULL.
        android.content.ContentValues v = new android.content.ContentValues();
        v.put("table_name", change.getTable().getName());
        v.put("row_identifier", change.getRecordId());
        v.put("change_type", change.getType().getValue());
        v.put("column_name", change.getColumn() == null ? null : change.getColumn().getName());
        change.setChangeId(db.insertOrThrow("synced_changes", null, v));
    }

    @Override
    public void insertItems(SQLiteDatabase db, Collection<SyncedChange> changes) {
        // Opens no transaction. If one insert throws, the earlier rows stay unless the caller's
        // transaction is rolled back.
        for (SyncedChange change : changes) insertItem(db, change);
    }

    /**
     * Sets the content length of a message part.
     */
    @Override
    public void updateLinks(SQLiteDatabase db, Long contentLength, Long partId) {
        db.execSQL("UPDATE message_parts SET size = ? WHERE database_identifier = ?", new Object[]{contentLength, partId});
    }

    /**
     * Sets the display name of an identity.
     */
    @Override
    public void updateName(SQLiteDatabase db, Long identityId, String name) {
        db.execSQL("UPDATE identities SET display_name = ? WHERE database_identifier = ?", new Object[]{name, identityId});
    }

    @Override
    public List<SyncedChange> getAllUnsynced(SQLiteDatabase db) {
        // These readers each run one Queries selection on the caller's handle and map the rows
        // with CursorMapper.parseSyncedChanges.
        return Queries.read(Queries.activeRecords(db), CursorMapper::parseSyncedChanges);
    }

    @Override
    public List<SyncedChange> getPending(SQLiteDatabase db) {
        return Queries.read(Queries.pendingRecords(db), CursorMapper::parseSyncedChanges);
    }

    @Override
    public List<SyncedChange> getDirty(SQLiteDatabase db) {
        return Queries.read(Queries.latestRecords(db), CursorMapper::parseSyncedChanges);
    }

    @Override
    public List<SyncedChange> getStale(SQLiteDatabase db) {
        return Queries.read(Queries.expiredRecords(db), CursorMapper::parseSyncedChanges);
    }

    @Override
    public List<SyncedChange> getRetryable(SQLiteDatabase db) {
        return Queries.read(Queries.archivedRecords(db), CursorMapper::parseSyncedChanges);
    }

    @Override
    public Envelope loadRecord(SQLiteDatabase db, Long id) {
        return Queries.getEnvelopeById(db, id);
    }

    @Override
    public Envelope loadRecordByKey(SQLiteDatabase db, Long conversationId) {
        // Takes the first envelope the conversation query yields; null when it yields none.
        return first(Queries.read(Queries.selectEnvelopesForConversation(db, conversationId), CursorMapper::readEnvelopes));
    }

    /**
     * The Uri of the message with this id.
     */
    @Override
    public Uri getUriById(SQLiteDatabase db, Long id) {
        return one(db, "SELECT 'messages', object_identifier FROM messages WHERE database_identifier = ?", id);
    }

    /**
     * The Uri of the message made from this event.
     */
    @Override
    public Uri getUriForEvent(SQLiteDatabase db, Long eventId) {
        return one(db, "SELECT 'messages', object_identifier FROM messages WHERE event_database_identifier = ?", eventId);
    }

    /**
     * The Uri of the conversation on this stream.
     */
    @Override
    public Uri getUriForStream(SQLiteDatabase db, Long streamId) {
        return one(db, "SELECT 'conversations', object_identifier FROM conversations WHERE stream_database_identifier = ?", streamId);
    }

    /**
     * The Uri of the identity with this id.
     */
    @Override
    public Uri getUriForMember(SQLiteDatabase db, Long id) {
        // Unlike the other lookups, this builds the Uri from the user_id and not from an
        // object_identifier.
        return one(db, "SELECT 'identities', user_id FROM identities WHERE database_identifier = ?", id);
    }

    /**
     * Users with their presence, by presence row id.
     */
    @Override
    public LinkedHashSet<Member> getNodesByIds(SQLiteDatabase db, Set<Long> ids) {
        // Rows are ordered by row id, and the LinkedHashSet returned by readMembers is taken to
        // keep that order.
        return Queries.readMembers(db, db.rawQuery("SELECT user_id, status, last_seen_at FROM presence WHERE database_identifier" + in(ids)
                + " ORDER BY database_identifier", args(ids)));
    }

    @Override
    public Participant loadItemById(SQLiteDatabase db, Long participantId) {
        return first(Queries.read(Queries.participantRecords(db, participantId), CursorMapper::parseIdentifiables));
    }

    /**
     * Deletes processed synced changes.
     */
    @Override
    public void deleteByIds(SQLiteDatabase db, Set<Long> changeIds) {
        // Removes every synced change whose change_identifier is in the set, within the caller's
        // transaction if there is one.
        db.delete("synced_changes", "change_identifier" + in(changeIds), args(changeIds));
    }

    @Override
    public void clearAll(SQLiteDatabase db) {
        Statements.reset(db);
    }

    /**
     * Empties both change logs.
     */
    @Override
    public void purge(SQLiteDatabase db) {
        // With a null where clause each delete removes all rows. Without a caller transaction the
        // two deletes commit separately.
        db.delete("synced_changes", null, null);
        db.delete("syncable_changes", null, null);
    }

    @Override
    public Change loadEntry(SQLiteDatabase db, Long mutationId) {
        return first(Queries.read(Queries.selectChangeById(db, mutationId), CursorMapper::readChanges));
    }

    /**
     * A local keyed value by its id.
     */
    @Override
    public KeyedValue loadOptions(SQLiteDatabase db, Long id) {
        // Scans every local value one by one and returns the first whose id equals the argument;
        // null when none matches.
        for (KeyedValue m : Queries.getLocalValues(db)) {
            if (m.getId().equals(id)) return m;
        }
        return null;
    }

    // SyncStore: what the sync tasks read and write.

    public SQLiteDatabase getDatabase() {
        // The sync methods below that use this handle without inTransaction run each statement in
        // SQLite's own implicit transaction, so a loop of updates can stop partway on failure.
        return first.getWritableDatabase();
    }

    /**
     * Returns the user id the store was built with, the same value the presence query filters on.
     */
    @Override
    public String getUserId() {
        return fourth;
    }

    private interface Work {
        void run(SQLiteDatabase db);
    }

    /**
     * Commits in the same way as write, for work that returns nothing.
     */
    private void inTransaction(Work work) {
        SQLiteDatabase db = beginTransaction();
        try {
            work.run(db);
            db.setTransactionSuccessful();
        } finally {
            endTransaction(db);
        }
    }

    /**
     * The where text is appended after the stream select, and the values are bound through
     * Queries.args. The cursor is closed even if parsing throws.
     */
    private List<Envelope> envelopes(String where, Object... values) {
        Cursor c = getDatabase().rawQuery(Queries.STREAMS + " " + where, Queries.args(values));
        try {
            return CursorMapper.parseEnvelopes(c);
        } finally {
            c.close();
        }
    }

    @Override
    public List<Envelope> getPendingConversations() {
        // A conversation is pending while its stream has no server id yet or no member rows.
        // Row-id order hands the oldest one out first.
        return envelopes("WHERE s.stream_id IS NULL OR NOT EXISTS (SELECT 1 FROM stream_members WHERE stream_database_identifier = s.database_identifier)"
                + " ORDER BY s.database_identifier");
    }

    @Override
    public List<Envelope> getPendingMessages() {
        // A stream has messages to fetch when its seq exceeds the highest stored event seq, with
        // missing values read as 0. With seq 12 and events up to 9 it is pending. With a null seq
        // the test is 0 > x, which is never true, so the stream is skipped.
        return envelopes("WHERE s.stream_id IS NOT NULL AND IFNULL(s.seq, 0) > (SELECT IFNULL(MAX(seq), 0) FROM events"
                + " WHERE stream_database_identifier = s.database_identifier) ORDER BY s.database_identifier");
    }

    @Override
    public void putStreams(final List<Envelope> streams) {
        // Only streams not yet known by their stream id are stored, and known ones are left
        // unchanged. The whole list shares one transaction, so a failure stores none of it.
        inTransaction(db -> {
            for (Envelope stream : streams) {
                if (Queries.getEnvelope(db, stream.getStreamId()) == null) Mutations.applyEnvelope(db, stream, Origin.REMOTE);
            }
        });
    }

    @Override
    public void setStreamId(final Long id, final UUID streamId) {
        inTransaction(db -> {
            // A distinct stream made here and answered with one that a sync stored meanwhile: that copy's events,
            // messages and mutations join this stream and its conversation, and the copy goes.
            Long copy = Statements.queryId(db, "SELECT database_identifier FROM streams WHERE stream_id = ?", Queries.args(streamId));
            // When the copy's row is this same row, nothing has to be merged and only the final
            // update runs.
            if (copy != null && !copy.equals(id)) {
                Object[] streams = {id, copy};
                // The seq is copied from the copy's row while that row still exists. In streams,
                // the first parameter is the target id and the second the copy's id.
                db.execSQL("UPDATE streams SET seq = (SELECT seq FROM streams WHERE database_identifier = ?) WHERE database_identifier = ?", new Object[]{copy, id});
                db.execSQL("UPDATE events SET stream_database_identifier = ? WHERE stream_database_identifier = ?", streams);
                db.execSQL("UPDATE mutations SET stream_database_identifier = ? WHERE stream_database_identifier = ?", streams);
                // Moves messages from the copy's conversation to this stream's conversation. It
                // has to run before the copy's conversation is deleted below, because the subquery
                // looks that row up.
                db.execSQL("UPDATE messages SET conversation_database_identifier = (SELECT database_identifier FROM conversations WHERE stream_database_identifier = ?)"
                        + " WHERE conversation_database_identifier = (SELECT database_identifier FROM conversations WHERE stream_database_identifier = ?)", streams);
                db.execSQL("DELETE FROM conversations WHERE stream_database_identifier = ?", new Object[]{copy});
                db.execSQL("DELETE FROM streams WHERE database_identifier = ?", new Object[]{copy});
            }
            // Runs in every case, setting the server's stream id and state 1; streamId must not be
            // null, since toString is called on it.
            db.execSQL("UPDATE streams SET stream_id = ?, state = 1 WHERE database_identifier = ?", new Object[]{streamId.toString(), id});
        });
    }

    @Override
    public void setStreamSeq(UUID streamId, int seq) {
        // Only ever raises the seq, with a null stored seq read as 0. With 5 stored, a seq of 3
        // leaves it at 5 and a seq of 8 sets it to 8. An unknown stream id updates no row.
        getDatabase().execSQL("UPDATE streams SET seq = ? WHERE stream_id = ? AND IFNULL(seq, 0) < ?", new Object[]{seq, streamId.toString(), seq});
    }

    @Override
    public void setMembers(final Long id, final Set<String> members) {
        // Writes the member set inside its own transaction, so a failure leaves the previous
        // members in place.
        inTransaction(db -> Mutations.writeMembers(db, id, members, true));
    }

    @Override
    public int getSyncedSeq(UUID streamId) {
        // The query takes the smallest n among 0 and the stored seqs for which n+1 is not stored,
        // that is, the end of the unbroken run starting at 1. For seqs 1,2,3,5 it returns 3, for
        // 2,3 it returns 0 and for no events 0. The numbered ?1 binds the one argument in both
        // subqueries. The highest candidate always qualifies, so MIN is never NULL.
        String seqs = "SELECT e.seq FROM events e JOIN streams s ON s.database_identifier = e.stream_database_identifier WHERE s.stream_id = ?1 AND e.seq IS NOT NULL";
        return (int) android.database.DatabaseUtils.longForQuery(getDatabase(), "SELECT MIN(n) FROM (SELECT 0 AS n UNION " + seqs + ")"
                + " WHERE n + 1 NOT IN (" + seqs + ")", new String[]{streamId.toString()});
    }

    /**
     * The LEFT JOIN keeps events whose stream row is missing, with a null stream id. The subquery
     * adds the push text of the message made from each event, and the trailing space lets a where
     * clause follow directly.
     */
    private static final String EVENTS = "SELECT e.database_identifier, e.stream_database_identifier, s.stream_id, e.client_id, e.seq, e.type,"
            + " e.creator_id, e.timestamp, e.member_id, (SELECT m.push_text FROM messages m WHERE m.event_database_identifier = e.database_identifier)"
            + " FROM events e LEFT JOIN streams s ON s.database_identifier = e.stream_database_identifier ";

    /**
     * Column indexes follow the order of EVENTS. Null columns leave the event's field unset or
     * null, and each row runs one more query to load its body.
     */
    private static List<SyncEvent> events(SQLiteDatabase db, String where, Object... values) {
        Cursor c = db.rawQuery(EVENTS + where, Queries.args(values));
        List<SyncEvent> out = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                SyncEvent event = new SyncEvent(c.getLong(0));
                event.setStreamDatabaseId(c.isNull(1) ? null : c.getLong(1));
                event.setStreamId(c.isNull(2) ? null : UUID.fromString(c.getString(2)));
                event.setClientId(c.isNull(3) ? null : UUID.fromString(c.getString(3)));
                if (!c.isNull(4)) event.setSeq(c.getInt(4));
                if (!c.isNull(5)) event.type = com.calroto.transport.thrift.sync.EventType.findByValue(c.getInt(5));
                event.creatorId = c.getString(6);
                if (!c.isNull(7)) event.setTimestamp(c.getLong(7));
                event.memberId = c.getString(8);
                event.setPushText(c.getString(9));
                event.body = body(db, event.getDatabaseId());
                out.add(event);
            }
        } finally {
            c.close();
        }
        return out;
    }

    /**
     * An event's body carries its content parts, one a line: the MIME type, a space and the data in Base64, or for rich
     * content its size, '@' and the address it is uploaded to ('@' is no Base64 character); null for none.
     */
    private static String body(SQLiteDatabase db, long event) {
        StringBuilder body = new StringBuilder();
        Cursor c = db.rawQuery("SELECT type, value, url, size FROM event_content_parts WHERE event_database_identifier = ? ORDER BY part_index", Queries.args(event));
        try {
            while (c.moveToNext()) {
                // A null blob becomes an empty array, which encodes to an empty Base64 string.
                byte[] value = c.isNull(1) ? new byte[0] : c.getBlob(1);
                // A newline goes only between parts, never before the first one. The size@url form
                // is used only when the value is null and a URL is present; otherwise the value is
                // encoded with NO_WRAP, so no line break can appear inside one part.
                body.append(body.length() == 0 ? "" : "\n").append(c.getString(0)).append(' ')
                        .append(c.isNull(1) && !c.isNull(2) ? c.getLong(3) + "@" + c.getString(2)
                                : android.util.Base64.encodeToString(value, android.util.Base64.NO_WRAP));
            }
        } finally {
            c.close();
        }
        // An event with no content parts gets a null body, not an empty string.
        return body.length() == 0 ? null : body.toString();
    }

    @Override
    public List<SyncEvent> getPendingEvents() {
        // Unsent events are those without a seq, oldest row first.
        return events(getDatabase(), "WHERE e.seq IS NULL ORDER BY e.database_identifier");
    }

    @Override
    public SyncEvent getEvent(SQLiteDatabase db, Long id) {
        return first(events(db, "WHERE e.database_identifier = ?", id));
    }

    /** Stores an event as sent or fetched: with its seq, type, creator, time, member and content parts. */
    @Override
    public void putEvent(final SyncEvent event) {
        inTransaction(db -> {
            // When only the stream's UUID is known, the row id is looked up so the known test and
            // the insert can use it. An unknown UUID leaves it null.
            if (event.getStreamDatabaseId() == null && event.getStreamId() != null) {
                Envelope stream = Queries.getEnvelope(db, event.getStreamId());
                if (stream != null) event.setStreamDatabaseId(stream.getDatabaseId());
            }
            // This is computed before the insert, because insertSyncEvent may create the very row
            // this checks for. An event counts as known when it already has a row id, or when a
            // row with the same stream and seq exists.
            boolean known = event.getDatabaseId() != null || event.isSetSeq() && event.getStreamDatabaseId() != null
                    && Statements.queryId(db, "SELECT database_identifier FROM events WHERE stream_database_identifier = ? AND seq = ?",
                    Queries.args(event.getStreamDatabaseId(), event.getSeq())) != null;
            Mutations.insertSyncEvent(db, event);
            android.content.ContentValues v = new android.content.ContentValues();
            v.put("type", event.type == null ? null : event.type.getValue());
            v.put("creator_id", event.creatorId);
            v.put("timestamp", event.isSetTimestamp() ? event.getTimestamp() : null);
            v.put("member_id", event.memberId);
            // Writes the fields the insert does not set, by the event's row id, which therefore
            // has to be set once insertSyncEvent has run.
            db.update("events", v, "database_identifier = ?", Queries.args(event.getDatabaseId()));
            // A known event gets no parts, which keeps its stored content parts from being added a
            // second time.
            String[] parts = known || event.body == null ? new String[0] : event.body.split("\n");
            for (int i = 0; i < parts.length; i++) {
                // Splits at the last space, so a type that contains spaces, such as "text/plain;
                // charset=utf-8", stays whole. A line with no space would make substring throw and
                // roll the whole event back.
                int space = parts[i].lastIndexOf(' ');
                android.content.ContentValues part = new android.content.ContentValues();
                part.put("event_database_identifier", event.getDatabaseId());
                part.put("part_index", i);
                part.put("type", parts[i].substring(0, space));
                String value = parts[i].substring(space + 1);
                // '@' can only mark the size@url form, because Base64 never uses it: "12@x" stores
                // size 12 and URL "x".
                int at = value.indexOf('@');
                if (at >= 0) {
                    part.put("size", Long.parseLong(value.substring(0, at)));
                    part.put("url", value.substring(at + 1));
                } else {
                    // Decoding text that is not valid Base64 throws IllegalArgumentException,
                    // which rolls the transaction back.
                    part.put("value", android.util.Base64.decode(value, android.util.Base64.NO_WRAP));
                }
                db.insertOrThrow("event_content_parts", null, part);
            }
        });
    }

    @Override
    public void applyEvents(List<SyncEvent> events) {
        for (SyncEvent event : events) {
            // Only raises stream seqs and stores no events. Events without a stream id or a seq
            // are skipped, and each update commits on its own.
            if (event.getStreamId() != null && event.isSetSeq()) setStreamSeq(event.getStreamId(), event.getSeq());
        }
    }

    @Override
    public void deleteEvent(Long id) {
        getDatabase().delete("events", "database_identifier = ?", Queries.args(id));
    }

    /**
     * IFNULL prefers the mutation's own stream_id column and falls back to its stream row's id.
     */
    private static final String MUTATIONS = "SELECT mu.database_identifier, IFNULL(mu.stream_id, s.stream_id), mu.seq, mu.target, mu.stream_database_identifier,"
            + " mu.event_database_identifier FROM mutations mu LEFT JOIN streams s ON s.database_identifier = mu.stream_database_identifier ";

    private static List<Change> mutations(SQLiteDatabase db, String where, Object... values) {
        Cursor c = db.rawQuery(MUTATIONS + where, Queries.args(values));
        List<Change> out = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                // Fields not covered by the select keep whatever values the new SyncUserMutation
                // starts with.
                Change change = new Change(new com.calroto.transport.thrift.sync.SyncUserMutation());
                change.setId(c.getLong(0));
                change.setStreamId(c.isNull(1) ? null : UUID.fromString(c.getString(1)));
                if (!c.isNull(2)) change.setSeq(c.getInt(2));
                if (!c.isNull(3)) change.setTarget(MutationTarget.findByValue(c.getInt(3)));
                change.setStreamDatabaseId(c.isNull(4) ? null : c.getLong(4));
                change.setEventDatabaseId(c.isNull(5) ? null : c.getLong(5));
                out.add(change);
            }
        } finally {
            c.close();
        }
        return out;
    }

    /** Mutations made here that are not bound to a stream and seq yet. */
    @Override
    public List<Change> getPendingMutations(SQLiteDatabase db) {
        // The test uses the mutation's own stream_id column. A mutation linked to a server stream
        // by row id therefore stays pending until updateMutations fills that column in.
        return mutations(db, "WHERE mu.seq IS NULL AND mu.stream_id IS NULL ORDER BY mu.database_identifier");
    }

    @Override
    public void updateMutations(List<Change> mutations) {
        for (Change m : mutations) {
            // Keeps the intended seq in target_seq, while seq stays null until putMutations
            // confirms it. The updates share no transaction, and a null stream id throws
            // NullPointerException.
            getDatabase().execSQL("UPDATE mutations SET stream_id = ?, target_seq = ? WHERE database_identifier = ?",
                    new Object[]{m.getStreamId().toString(), m.getSeq(), m.getId()});
        }
    }

    /** Bound mutations made here that the server has not confirmed (their target_seq is set, their seq not). */
    @Override
    public List<Change> getMutationsToPost() {
        // MUTATIONS does not select target_seq, so each row runs one more query to load it into
        // the change's seq.
        List<Change> out = mutations(getDatabase(), "WHERE mu.seq IS NULL AND mu.stream_id IS NOT NULL ORDER BY mu.database_identifier");
        for (Change change : out) {
            change.setSeq((int) android.database.DatabaseUtils.longForQuery(getDatabase(),
                    "SELECT target_seq FROM mutations WHERE database_identifier = ?", Queries.args(change.getId())));
        }
        return out;
    }

    /** Stores confirmed or fetched mutations; one already stored (same stream, seq and target) is not stored again. */
    @Override
    public void putMutations(final List<Change> mutations) {
        inTransaction(db -> {
            for (Change m : mutations) {
                String target = m.getTarget() == null ? null : String.valueOf(m.getTarget().getValue());
                // A mutation that already has a row id is confirmed by writing the server's seq
                // into its row.
                if (m.getId() != null) {
                    db.execSQL("UPDATE mutations SET seq = ? WHERE database_identifier = ?", new Object[]{m.getSeq(), m.getId()});
                } else if (android.database.DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM mutations WHERE stream_id = ? AND seq = ? AND "
                                + (target == null ? "target IS NULL" : "target IS ?"),
                        target == null ? new String[]{m.getStreamId().toString(), String.valueOf(m.getSeq())}
                                : new String[]{m.getStreamId().toString(), String.valueOf(m.getSeq()), target}) == 0) {
                    Mutations.insertChange(db, m);
                }
            }
        });
    }

    @Override
    public void deleteMutation(Long id) {
        getDatabase().delete("mutations", "database_identifier = ?", Queries.args(id));
    }

    /** One range per stream on the server (of the given ones, or all): its events 1 to its seq, none synced yet. */
    @Override
    public List<com.calroto.sdk.internal.persistence.query.SyncRange> getRanges(com.calroto.sdk.internal.persistence.query.SyncTypes.SyncType type, Iterable<UUID> ids) {
        // A null ids argument means every stream. Ids are compared as UUID strings with the stored
        // text, which has to use the same format.
        Set<String> wanted = null;
        if (ids != null) {
            wanted = new java.util.HashSet<>();
            for (UUID id : ids) wanted.add(id.toString());
        }
        List<com.calroto.sdk.internal.persistence.query.SyncRange> out = new ArrayList<>();
        Cursor c = getDatabase().rawQuery("SELECT stream_id, seq FROM streams WHERE stream_id IS NOT NULL ORDER BY database_identifier", null);
        try {
            while (c.moveToNext()) {
                if (wanted != null && !wanted.contains(c.getString(0))) continue;
                // Each range starts at 1 and ends at the stream's seq, or null when that is
                // unknown; the type is passed through and plays no part in the query.
                out.add(new com.calroto.sdk.internal.persistence.query.SyncRange(UUID.fromString(c.getString(0)), type, 1,
                        c.isNull(1) ? null : c.getInt(1), null, null));
            }
        } finally {
            c.close();
        }
        return out;
    }

    /** The positions (target seqs) whose mutations are stored, within from..to (all when both are 0). */
    @Override
    public Set<Integer> getSyncedPositions(com.calroto.sdk.internal.persistence.query.SyncTypes.SyncType type, UUID streamId, int from, int to) {
        Set<Integer> out = new java.util.HashSet<>();
        // from and to are ints concatenated into the SQL and give a half-open range: from 1 to 5
        // selects seqs 1 to 4, and 0 and 0 drop the bounds. Only the seq column is read.
        Cursor c = getDatabase().rawQuery("SELECT seq FROM mutations WHERE stream_id = ? AND seq IS NOT NULL"
                + (from == 0 && to == 0 ? "" : " AND seq >= " + from + " AND seq < " + to), new String[]{streamId.toString()});
        try {
            while (c.moveToNext()) out.add(c.getInt(0));
        } finally {
            c.close();
        }
        return out;
    }

    /** The own user's presence, which every pass posts. */
    @Override
    public LinkedHashSet<Member> getPresenceUpdates() {
        SQLiteDatabase db = getDatabase();
        // Only the own user's row with a non-null status is returned.
        return Queries.readMembers(db, db.rawQuery("SELECT user_id, status, last_seen_at FROM presence WHERE user_id = ? AND status IS NOT NULL", new String[]{fourth}));
    }

    @Override
    public void putPresence(Member member) {
        android.content.ContentValues v = new android.content.ContentValues();
        v.put("user_id", member.getUserId());
        v.put("status", member.getStatus() == null ? null : member.getStatus().getValue());
        v.put("last_seen_at", member.getLastSeenAt());
        // When the insert breaks a uniqueness constraint, SQLite deletes the old row and inserts
        // this one, so the row holds only the latest values.
        getDatabase().insertWithOnConflict("presence", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public java.util.Collection<StoredIdentity> getPendingIdentityUpdates() {
        SQLiteDatabase db = getDatabase();
        // syncable_change = 1 marks an identity update that has not been posted yet.
        return Queries.readIdentities(db, db.rawQuery(Queries.IDENTITIES + " WHERE syncable_change = 1", null));
    }

    @Override
    public void confirmIdentityUpdates(Set<StoredIdentity> identities) {
        for (StoredIdentity identity : identities) {
            // Clears the pending flag by user id, one statement per identity, outside any
            // transaction.
            getDatabase().execSQL("UPDATE identities SET syncable_change = 0 WHERE user_id = ?", new Object[]{identity.getUserId()});
        }
    }

    /** Drops updates the server refused: the follow flag goes back. */
    @Override
    public void discardIdentityUpdates(Set<StoredIdentity> identities) {
        for (StoredIdentity identity : identities) {
            // Writes the opposite of the refused value: an identity that is followed is stored as
            // 0, one that is not as 1.
            getDatabase().execSQL("UPDATE identities SET syncable_change = 0, followed = ? WHERE user_id = ?",
                    new Object[]{identity.isFollowed() ? 0 : 1, identity.getUserId()});
        }
    }

    @Override
    public void putIdentity(final IdentityRecord identity) {
        inTransaction(db -> {
            // Reuses the name lookup on the same handle inside this transaction. An unknown user
            // gets a bare row holding only its user_id, and either way the display name is then
            // written to that row.
            List<StoredIdentity> known = getEntriesByNames(db, java.util.Collections.singleton(identity.userId));
            if (known.isEmpty()) {
                android.content.ContentValues v = new android.content.ContentValues();
                v.put("user_id", identity.userId);
                identity.setDatabaseId(db.insertOrThrow("identities", null, v));
            } else {
                identity.setDatabaseId(known.get(0).getDatabaseId());
            }
            updateName(db, identity.getDatabaseId(), identity.displayName);
        });
    }

    @Override
    public List<KeyedValue> getPendingMessageRecords() {
        // Every local keyed value counts as pending until putRemote deletes it.
        return Queries.getLocalValues(getDatabase());
    }

    @Override
    public List<KeyedValue> getSyncables(com.calroto.sdk.internal.data.model.ContainerType type, Long containerId, com.calroto.sdk.internal.data.model.ChangeType changeType) {
        return Queries.getLocalValues(getDatabase(), type, containerId, changeType);
    }

    /** Stores values the server has: they become the remote state of their keys, and leave the pending ones. */
    @Override
    public void putSyncables(final Iterable<KeyedValue> syncables) {
        inTransaction(db -> {
            // Container and change types are stored by enum ordinal, so reordering those enum
            // constants would change what stored rows mean.
            for (KeyedValue m : syncables) putRemote(db, m.getContainerType().ordinal(), m.getContainerId(), m.getChangeType().ordinal(),
                    m.getKey(), m.getValue(), m.getTimestamp(), m.isDeleted());
        });
    }

    private static void putRemote(SQLiteDatabase db, int type, Long id, int keyType, String key, String value, Long timestamp, boolean deleted) {
        android.content.ContentValues v = new android.content.ContentValues();
        v.put("object_type", type);
        v.put("object_id", id);
        v.put("key_type", keyType);
        v.put("key", key);
        // A deleted value is stored as NULL with is_deleted 1.
        v.put("value", deleted ? null : value);
        v.put("timestamp", timestamp);
        v.put("is_deleted", deleted ? 1 : 0);
        db.insertWithOnConflict("remote_keyed_values", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        // The pending local value for the same key is removed once the server's value is stored,
        // so the remote row replaces it.
        db.delete("local_keyed_values", "object_type = ? AND object_id = ? AND key_type = ? AND key = ?", Queries.args(type, id, keyType, key));
    }

    @Override
    public void deleteSyncable(Long id) {
        getDatabase().delete("local_keyed_values", "database_identifier = ?", Queries.args(id));
    }

    @Override
    public void markSyncableProcessed(final com.calroto.sdk.internal.data.model.ContainerType type, final Long containerId, final Long timestamp,
                                      final String key, final boolean deleted) {
        // Records the server's state for key type 0 with no value, in its own transaction.
        inTransaction(db -> putRemote(db, type.ordinal(), containerId, 0, key, null, timestamp, deleted));
    }

    @Override
    public void setStreamMetadataVersion(UUID streamId, long version) {
        // Overwrites the metadata timestamp, lower or not, unlike setStreamSeq; an unknown stream
        // changes no row.
        getDatabase().execSQL("UPDATE streams SET metadata_timestamp = ? WHERE stream_id = ?", new Object[]{version, streamId.toString()});
    }

    @Override
    public Long getStreamMetadataVersion(UUID streamId) {
        Cursor c = getDatabase().rawQuery("SELECT metadata_timestamp FROM streams WHERE stream_id = ?", new String[]{streamId.toString()});
        try {
            // Null when the stream has no row or its timestamp is NULL.
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : null;
        } finally {
            c.close();
        }
    }

    // Cached content of message parts

    /**
     * The bytes of content held in the cache: the sizes of the parts that have a local file.
     */
    @Override
    public long getSize() {
        SQLiteDatabase db = first.getWritableDatabase();
        // SQLite's TOTAL yields 0 for no rows rather than NULL. Parts of 100 and 250 bytes with
        // files give 350.
        return android.database.DatabaseUtils.longForQuery(db, "SELECT TOTAL(size) FROM message_parts WHERE file_path IS NOT NULL", null);
    }

    @Override
    public List<MessagePartChange> getItemsByStatus(MessagePart.TransferStatus... statuses) {
        List<MessagePartChange> out = new ArrayList<>();
        // Wraps each matching part entity, in the order the query returns them.
        for (MessagePartEntity part : getMessageParts(statuses)) out.add(new MessagePartChange(part));
        return out;
    }

    public MessagePartChange getMessagePart(Uri partId) {
        ItemEntity item = getItem(partId);
        // The Uri can resolve to some other entity type or to nothing, and both give null.
        return item instanceof MessagePartEntity ? new MessagePartChange((MessagePartEntity) item) : null;
    }

    /**
     * Full when the volume that holds the database has no room left.
     */
    @Override
    public boolean isFull() {
        // File.getUsableSpace also returns 0 when the path names no partition, so that case counts
        // as full too.
        return new java.io.File(first.getWritableDatabase().getPath()).getUsableSpace() <= 0;
    }

    /**
     * Forgets all cached content: each part with a local file is ready for download again.
     */
    @Override
    public void purge() {
        // Only rows change here and no file is touched. The status is stored by ordinal, and the
        // whole update commits or rolls back together.
        SQLiteDatabase db = beginTransaction();
        try {
            db.execSQL("UPDATE message_parts SET file_path = NULL, transfer_status = ? WHERE file_path IS NOT NULL",
                    new Object[]{MessagePart.TransferStatus.READY_FOR_DOWNLOAD.ordinal()});
            db.setTransactionSuccessful();
        } finally {
            endTransaction(db);
        }
    }

    /**
     * Writes a part's transfer status, transfer date (its access time) and local file back to its
     * row, with the reason its content was deleted (none: 0, else the reason's ordinal + 1).
     */
    public void updateMessagePart(SQLiteDatabase db, MessagePartChange part, DeleteReason reason) {
        java.util.Date date = part.getTransferDate();
        // COALESCE keeps the stored access time when there is no date. The reason is stored as 0
        // for none, else ordinal + 1, so the first DeleteReason gives 1. The row is matched on the
        // Uri's last path segment.
        db.execSQL("UPDATE message_parts SET transfer_status = ?, file_path = ?, access_time = COALESCE(?, access_time), pruned = ?"
                        + " WHERE object_identifier = ?",
                new Object[]{part.getTransferStatus() == null ? null : part.getTransferStatus().ordinal(),
                        part.getLocalFile() == null ? null : part.getLocalFile().getPath(), date == null ? null : date.getTime(),
                        reason == null ? 0 : reason.ordinal() + 1, part.getId().getLastPathSegment()});
    }

    /**
     * Null for an empty list, and also when the first element itself is null.
     */
    private static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
