package com.calroto.sdk.internal.persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calroto.sdk.internal.data.model.Event2;
import com.calroto.sdk.internal.data.model.Identifiable2;
import com.calroto.sdk.internal.data.model.Message2;
import com.calroto.sdk.internal.lsdki.query.StorageQueries;
import com.calroto.sdk.internal.lsdki.update.UriLookup;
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
import com.calroto.sdk.internal.transfer.CacheStore;
import com.calroto.sdk.internal.sync.SyncableChange;
import com.calroto.sdk.internal.sync.SyncedChange;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.MessagePart;
import com.calroto.transport.errors.Change;
import com.calroto.transport.errors.Envelope;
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
public class Transactions extends TransactionBase implements StorageQueries, UriLookup, CacheStore {

    /**
     * @param userId the authenticated user, whose own messages count as read
     */
    public Transactions(Context context, String name, String userId) {
        this.first = new DatabaseHelper(context, name);
        this.second = context;
        this.third = name;
        this.fourth = userId;
        this.fifth = DatabaseHelper.VERSION;
    }

    public SQLiteDatabase beginTransaction() {
        SQLiteDatabase db = first.getWritableDatabase();
        db.beginTransaction();
        return db;
    }

    public void endTransaction(SQLiteDatabase db) {
        db.endTransaction();
    }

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

    Object read(ResultTransaction transaction) {
        return transaction.execute(first.getWritableDatabase());
    }

    public void close() {
        first.close();
    }

    // Events and changes

    public void insertSyncEvent(SyncEvent event) {
        write(new Transaction15(this, event));
    }

    public void insertSyncEvents(Iterable<SyncEvent> events) {
        write(new Transaction2(this, events));
    }

    public List<SyncEvent> getSyncEvents() {
        return (List<SyncEvent>) read(new Transaction17(this));
    }

    public void insertChanges(Iterable<Change> changes) {
        write(new Transaction11(this, changes));
    }

    public List<Change> getChanges() {
        return (List<Change>) read(new Transaction12(this));
    }

    public void deleteChange(Long id) {
        write(new Transaction10(this, id));
    }

    public List<SyncableChange> getSyncableChanges() {
        return (List<SyncableChange>) read(new Transaction35(this));
    }

    // Envelopes

    /**
     * Stores envelopes from origin, merging those that require it.
     *
     * @return the streams that envelopes were merged into
     */
    public List<Envelope> applyEnvelopes(Origin origin, Iterable<Envelope> envelopes) {
        return (List<Envelope>) write(new Transaction31(this, origin, envelopes));
    }

    public void applyEnvelope(Envelope envelope, Origin origin) {
        write(new Transaction32(this, envelope, origin));
    }

    public Envelope mergeEnvelope(Envelope envelope, Origin origin) {
        return (Envelope) write(new Transaction34(this, envelope, origin));
    }

    public void updateEnvelope(Envelope envelope, boolean remote) {
        write(new Transaction4(this, envelope, remote));
    }

    public void updateConversation(Conversation conversation, boolean remote) {
        write(new Transaction45(this, conversation, remote));
    }

    /**
     * Sets the seqs the server gave events, by event database id.
     */
    public void updateIds(HashMap<Long, Integer> seqs) {
        write(new Transaction13(this, seqs));
    }

    /**
     * Raises streams' seqs, by stream database id.
     */
    public void updateVersions(HashMap<Long, Integer> seqs) {
        write(new Transaction14(this, seqs));
    }

    public void updateStream(UUID streamId, Long id) {
        write(new Transaction23(this, streamId, id));
    }

    public List<Envelope> getEnvelopes() {
        return (List<Envelope>) read(new Transaction25(this));
    }

    public List<Envelope> getPendingEnvelopes() {
        return (List<Envelope>) read(new Transaction26(this));
    }

    public List<Envelope> getEnvelopes(int state) {
        return (List<Envelope>) read(new Transaction27(this, state));
    }

    public List<Envelope> getFailedEnvelopes() {
        return (List<Envelope>) read(new Transaction28(this));
    }

    public Envelope getEnvelope(UUID streamId) {
        return (Envelope) read(new Transaction19(this, streamId));
    }

    public Envelope getEnvelope(Long id) {
        return (Envelope) read(new Transaction20(this, id));
    }

    public boolean hasRemoteOrigin() {
        return (Boolean) read(new Transaction40(this));
    }

    public void reset() {
        write(new Transaction3(this));
    }

    // Reads

    public List<EventEntity> getEvents() {
        return (List<EventEntity>) read(new Transaction29(this));
    }

    public LinkedHashSet<Member> getMembers() {
        return (LinkedHashSet<Member>) read(new Transaction30(this));
    }

    public List<MessageEntity> getMessages() {
        return (List<MessageEntity>) read(new Transaction21(this));
    }

    public List<MessagePartEntity> getMessageParts(MessagePart.TransferStatus... statuses) {
        return (List<MessagePartEntity>) read(new Transaction18(this, statuses));
    }

    public List<Entry> getEntries() {
        return (List<Entry>) read(new Transaction24(this));
    }

    public ItemEntity getItem(Uri uri) {
        return (ItemEntity) read(new Transaction39(this, uri));
    }

    public ItemEntity getItem(UUID id) {
        return (ItemEntity) read(new Transaction41(this, id));
    }

    public int countFor(ItemEntity item) {
        return (Integer) read(new Transaction42(this, item));
    }

    public int count() {
        return (Integer) read(new Transaction16(this));
    }

    public Long getLastId() {
        return (Long) read(new Transaction33(this));
    }

    public Long getStreamId(Long conversationId) {
        return (Long) read(new Transaction22(this, conversationId));
    }

    public List<Uri> getUris(Set<UUID> streamIds) {
        return (List<Uri>) read(new Transaction36(this, streamIds));
    }

    public Uri getUri(Set<String> participants) {
        return (Uri) read(new Transaction37(this, participants));
    }

    public List<Uri> getUris(StreamType... types) {
        return (List<Uri>) read(new Transaction38(this, types));
    }

    public Long queryId(String sql) {
        return (Long) read(new Transaction43(this, sql));
    }

    public List<Uri> queryUris(String sql) {
        return (List<Uri>) read(new Transaction44(this, sql));
    }

    // UriLookup

    /**
     * The Uri of the conversation with this id.
     */
    @Override
    public Uri getLastMessageUri(SQLiteDatabase db, Long id) {
        return one(db, "SELECT 'conversations', object_identifier FROM conversations WHERE database_identifier = ?", id);
    }

    /**
     * The Uri of the conversation's last message that is not deleted.
     */
    @Override
    public Uri getUnreadUri(SQLiteDatabase db, Long id) {
        return one(db, "SELECT 'messages', object_identifier FROM messages WHERE conversation_database_identifier = ?"
                + " AND is_deleted_all_participants = 0 AND is_deleted_my_devices = 0 ORDER BY message_index DESC, database_identifier DESC LIMIT 1", id);
    }

    private static Uri one(SQLiteDatabase db, String sql, Object arg) {
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(arg)});
        try {
            return c.moveToFirst() ? Queries.uri(c.getString(0), c.getString(1)) : null;
        } finally {
            c.close();
        }
    }

    private static String[] args(Collection<?> values) {
        String[] out = new String[values.size()];
        int i = 0;
        for (Object v : values) out[i++] = String.valueOf(v);
        return out;
    }

    private static String in(Collection<?> values) {
        return " IN (" + String.join(", ", java.util.Collections.nCopies(values.size(), "?")) + ")";
    }

    // StorageQueries

    @Override
    public SyncEvent findByUuidAndPosition(SQLiteDatabase db, UUID streamId, Integer position) {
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
        Mutations.applyEnvelope(db, envelope, Origin.LOCAL);
        db.execSQL("UPDATE streams SET request_client_id = ? WHERE database_identifier = ?", new Object[]{requestClientId, envelope.getDatabaseId()});
        return envelope.getDatabaseId();
    }

    @Override
    public String getStringById(SQLiteDatabase db, Long streamId) {
        return first(new ArrayList<>(Queries.read(Queries.selectIdentifierForStream(db, streamId), CursorMapper::readIdentifiers)));
    }

    @Override
    public LinkedHashSet<SyncEvent> getSetByIdAndLimit(SQLiteDatabase db, Long streamId, int limit) {
        return new LinkedHashSet<>(Queries.read(Queries.byKeyAndCount(db, streamId, limit), CursorMapper::parseSyncEvents));
    }

    @Override
    public List<Envelope> getBatch(int limit) {
        List<Envelope> pending = getPendingEnvelopes();
        return pending.subList(0, Math.min(limit, pending.size()));
    }

    @Override
    public List<SyncedChange> getAll(SQLiteDatabase db) {
        return Queries.read(Queries.allRecords(db), CursorMapper::parseSyncedChanges);
    }

    @Override
    public List<SyncedChange> getAllWithLimit(SQLiteDatabase db, int limit) {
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
    public List<Event2> getEntriesByIds(SQLiteDatabase db, Set<Long> ids) {
        return Queries.read(db.rawQuery(IDENTITIES + " WHERE database_identifier" + in(ids), args(ids)), CursorMapper::readEvents);
    }

    @Override
    public List<Event2> getEntriesByNames(SQLiteDatabase db, Set<String> userIds) {
        return Queries.read(db.rawQuery(IDENTITIES + " WHERE user_id" + in(userIds), args(userIds)), CursorMapper::readEvents);
    }

    private static final String IDENTITIES = "SELECT database_identifier, user_id, followed, syncable_change FROM identities";

    /**
     * The Uri of one target of a conversation under a base URL.
     */
    @Override
    public List<Uri> getUrisByKey(Conversation conversation, String baseUrl, long targetId) {
        List<Uri> out = new ArrayList<>();
        out.add(Uri.parse(baseUrl).buildUpon().appendPath(conversation.getId().getLastPathSegment())
                .appendPath(String.valueOf(targetId)).build());
        return out;
    }

    @Override
    public void insertItem(SQLiteDatabase db, SyncedChange change) {
        android.content.ContentValues v = new android.content.ContentValues();
        v.put("table_name", change.getTable().getName());
        v.put("row_identifier", change.getRecordId());
        v.put("change_type", change.getType().getValue());
        v.put("column_name", change.getColumn() == null ? null : change.getColumn().getName());
        change.setChangeId(db.insertOrThrow("synced_changes", null, v));
    }

    @Override
    public void insertItems(SQLiteDatabase db, Collection<SyncedChange> changes) {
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
        return one(db, "SELECT 'identities', user_id FROM identities WHERE database_identifier = ?", id);
    }

    /**
     * Users with their presence, by presence row id.
     */
    @Override
    public LinkedHashSet<Member> getNodesByIds(SQLiteDatabase db, Set<Long> ids) {
        return Queries.read(db.rawQuery("SELECT user_id, status, last_seen_at FROM presence WHERE database_identifier" + in(ids)
                + " ORDER BY database_identifier", args(ids)), CursorMapper::readMembers);
    }

    @Override
    public Identifiable2 loadItemById(SQLiteDatabase db, Long participantId) {
        return first(Queries.read(Queries.participantRecords(db, participantId), CursorMapper::parseIdentifiables));
    }

    /**
     * Deletes processed synced changes.
     */
    @Override
    public void deleteByIds(SQLiteDatabase db, Set<Long> changeIds) {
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
    public Message2 loadOptions(SQLiteDatabase db, Long id) {
        for (Message2 m : Queries.read(Queries.status(db), CursorMapper::parseMessages)) {
            if (m.getId().equals(id)) return m;
        }
        return null;
    }

    // Cached content of message parts

    /**
     * The bytes of content held in the cache: the sizes of the parts that have a local file.
     */
    @Override
    public long getSize() {
        SQLiteDatabase db = first.getWritableDatabase();
        return android.database.DatabaseUtils.longForQuery(db, "SELECT TOTAL(size) FROM message_parts WHERE file_path IS NOT NULL", null);
    }

    @Override
    public List<MessagePartChange> getItemsByStatus(MessagePart.TransferStatus... statuses) {
        List<MessagePartChange> out = new ArrayList<>();
        for (MessagePartEntity part : getMessageParts(statuses)) out.add(new MessagePartChange(part));
        return out;
    }

    public MessagePartChange getMessagePart(Uri partId) {
        ItemEntity item = getItem(partId);
        return item instanceof MessagePartEntity ? new MessagePartChange((MessagePartEntity) item) : null;
    }

    /**
     * Full when the volume that holds the database has no room left.
     */
    @Override
    public boolean isFull() {
        return new java.io.File(first.getWritableDatabase().getPath()).getUsableSpace() <= 0;
    }

    /**
     * Forgets all cached content: each part with a local file is ready for download again.
     */
    @Override
    public void purge() {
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
        db.execSQL("UPDATE message_parts SET transfer_status = ?, file_path = ?, access_time = COALESCE(?, access_time), pruned = ?"
                        + " WHERE object_identifier = ?",
                new Object[]{part.getTransferStatus() == null ? null : part.getTransferStatus().ordinal(),
                        part.getLocalFile() == null ? null : part.getLocalFile().getPath(), date == null ? null : date.getTime(),
                        reason == null ? 0 : reason.ordinal() + 1, part.getId().getLastPathSegment()});
    }

    private static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
