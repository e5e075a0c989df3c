/*
 * Backs the public messaging API with SQLite reads and writes through store, joining messages
 * (alias qm) to conversations (alias qc) and filtering out rows deleted in either mode. Each write
 * opens a transaction with store.beginTransaction, inserts or updates rows, and calls logSyncable
 * for every changed row. It then marks the transaction successful and ends it in a finally block.
 * Reads go through rows and read, which run in their own successful transaction and return every
 * column as a string. The query and count methods turn a Query's predicates and sort descriptors
 * into SQL with positional arguments. Rich part content is written to cache files by
 * insertMessage, moved by transferContent and read back by content.
 */
package com.calroto.sdk.internal.messaging;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.internal.content.model.MessageRecord;
import com.calroto.sdk.internal.data.model.Participant;
import com.calroto.sdk.internal.changes.Resolver;
import com.calroto.sdk.messaging.Announcement;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Identity;
import com.calroto.sdk.messaging.LayerObject;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.messaging.MessagePart;
import com.calroto.sdk.internal.persistence.Transactions;
import com.calroto.sdk.internal.persistence.query.Queries;
import com.calroto.sdk.internal.sync.SyncableChange;
import com.calroto.sdk.internal.transfer.ContentCache;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.transport.logging.StreamUtils;
import com.calroto.sdk.query.CompoundPredicate;
import com.calroto.sdk.query.Predicate;
import com.calroto.sdk.query.Query;
import com.calroto.sdk.query.SortDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Function;

/**
 * The public model (conversations, messages, their parts, participants and recipient status) over the
 * authenticated user's store. Local writes are logged in syncable_changes for the sync engine to send; queries
 * read the local tables.
 */
public class LocalModel {
    /**
     * Recipient statuses are stored as enum ordinals, so this number is compared with the status
     * column directly, and unread() counts any ordinal below it as not yet read.
     */
    static final int READ = Message.RecipientStatus.READ.ordinal();
    /**
     * A conversation counts as live only while neither deletion flag is set, whichever deletion
     * mode was used.
     */
    private static final String LIVE_CONVERSATION = "qc.is_deleted_all_participants = 0 AND qc.is_deleted_my_devices = 0";
    /**
     * The fragment ends open at "qm.type = ", so every user must append a type literal ("0" for
     * messages, "1" for announcements) before adding more conditions.
     */
    private static final String MESSAGES = " FROM messages qm JOIN conversations qc ON qc.database_identifier = qm.conversation_database_identifier"
            + " WHERE qm.is_deleted_all_participants = 0 AND qm.is_deleted_my_devices = 0 AND " + LIVE_CONVERSATION + " AND qm.type = ";
    /**
     * Callers append further conditions with " AND ..." because this already ends in a WHERE
     * clause.
     */
    private static final String CONVERSATIONS = " FROM conversations qc WHERE " + LIVE_CONVERSATION;

    final Transactions store;
    final String userId;
    private final Runnable onChange;
    /**
     * Every conversation and message that this model hands out is loaded or remembered through
     * this one resolver.
     */
    private final Resolver resolver = new Resolver(this);
    /** Where rich content (parts larger than the cache's chunk size) lives, and the service's address for it; none: all inline. */
    private final ContentCache cache;
    /**
     * The part id is appended to this prefix with nothing between them, so a prefix "p/" and part
     * id "x" give the url "p/x".
     */
    private final String contentUrl;

    /** @param onChange run after each local change, to have it synced */
    public LocalModel(Transactions store, String userId, Runnable onChange, ContentCache cache, String contentUrl) {
        this.store = store;
        this.userId = userId;
        this.onChange = onChange;
        this.cache = cache;
        this.contentUrl = contentUrl;
    }

    /** Loads this model's objects and hands their changes to the change listeners. */
    public Resolver getResolver() {
        return resolver;
    }

    public Transactions getStore() {
        return store;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * None of the write methods in this class call this themselves, so a caller runs it after a
     * write to have that write synced.
     */
    public void changed() {
        onChange.run();
    }

    // Conversations

    /** The live distinct conversation whose participants are exactly these, or null. */
    public Conversation findDistinct(Set<String> members) {
        // Scans every live distinct conversation, so the cost grows with their number.
        for (Uri id : uris("SELECT qc.object_identifier" + CONVERSATIONS + " AND qc.is_distinct = 1", "conversations")) {
            com.calroto.sdk.internal.content.model.Conversation c = resolver.getConversation(id, false);
            // Comparing as TreeSets ignores order, so {a, b} matches {b, a}; participants marked
            // deleted are left out by participantIds, and conversations the resolver cannot load
            // are skipped.
            if (c != null && new TreeSet<>(participantIds(c.getDatabaseId())).equals(new TreeSet<>(members))) return c;
        }
        return null;
    }

    public Conversation createConversation(Set<String> members) {
        String id = UUID.randomUUID().toString();
        SQLiteDatabase db = store.beginTransaction();
        try {
            ContentValues v = new ContentValues();
            v.put("object_identifier", id);
            v.put("type", 0);
            v.put("is_distinct", 1);
            v.put("created_at", System.currentTimeMillis());
            // The returned row id becomes the participants' conversation_database_identifier and
            // the conversation's row in syncable_changes.
            long key = db.insertOrThrow("conversations", null, v);
            for (String member : members) {
                ContentValues p = new ContentValues();
                p.put("conversation_database_identifier", key);
                p.put("member_id", member);
                // Each participant is logged by its own new row id, so the participant INSERTs are
                // logged before the conversation's INSERT.
                logSyncable(db, SyncableChange.SyncableTable.CONVERSATION_PARTICIPANTS,
                        db.insertOrThrow("conversation_participants", null, p), SyncableChange.ChangeType.INSERT);
            }
            logSyncable(db, SyncableChange.SyncableTable.CONVERSATIONS, key, SyncableChange.ChangeType.INSERT);
            db.setTransactionSuccessful();
        } finally {
            store.endTransaction(db);
        }
        // The conversation is loaded after the transaction has ended, through a Uri rebuilt from
        // the new object id.
        return resolver.getConversation(Queries.uri("conversations", id), false);
    }

    public Conversation getConversation(Uri id) {
        // Only the last path segment of the Uri is used, so any Uri that ends with the
        // conversation's id finds it.
        return resolver.getConversation(Queries.uri("conversations", id.getLastPathSegment()), true);
    }

    public Set<String> participantIds(long conversationKey) {
        // A LinkedHashSet keeps the order in which rows come back and drops any repeated member
        // id.
        Set<String> out = new LinkedHashSet<>();
        for (Participant participant : read(db -> Queries.getParticipants(db, conversationKey))) {
            if (!participant.isDeleted()) out.add(participant.getId());
        }
        return out;
    }

    public boolean isDeleted(long conversationKey) {
        // An unknown key also yields no row, so it is reported as deleted.
        return queryLong("SELECT database_identifier FROM conversations qc WHERE " + LIVE_CONVERSATION
                + " AND database_identifier = ?", conversationKey) == null;
    }

    public int countMessages(long conversationKey, boolean unreadOnly) {
        // The "0" completes MESSAGES' type test, so only messages are counted and announcements
        // are not. When unreadOnly is set, the key comes first, followed by the user id twice for
        // unread()'s two placeholders. COUNT(*) always returns a row, so intValue has a value to
        // work on.
        return queryLong("SELECT COUNT(*)" + MESSAGES + "0 AND qc.database_identifier = ?"
                + (unreadOnly ? " AND " + unread() : ""), unreadOnly ? new Object[]{conversationKey, userId, userId}
                : new Object[]{conversationKey}).intValue();
    }

    /** Deletion for all participants is logged as the conversation's DELETE; for my devices as its UPDATE. */
    public void deleteConversation(long key, LayerClient.DeletionMode mode) {
        boolean all = mode == LayerClient.DeletionMode.ALL_PARTICIPANTS;
        SQLiteDatabase db = store.beginTransaction();
        try {
            ContentValues v = new ContentValues();
            // Only the flag for the chosen mode is set, and the other flag keeps its value.
            v.put(all ? "is_deleted_all_participants" : "is_deleted_my_devices", 1);
            db.update("conversations", v, "database_identifier = ?", new String[]{String.valueOf(key)});
            logSyncable(db, SyncableChange.SyncableTable.CONVERSATIONS, key,
                    all ? SyncableChange.ChangeType.DELETE : SyncableChange.ChangeType.UPDATE);
            db.setTransactionSuccessful();
        } finally {
            store.endTransaction(db);
        }
    }

    // Messages

    /** Stores an unsent message as the conversation's next, its parts and each participant's status. */
    public void insertMessage(com.calroto.sdk.internal.content.model.Conversation conversation, MessageRecord message) {
        String id = UUID.randomUUID().toString();
        SQLiteDatabase db = store.beginTransaction();
        try {
            // Runs on the open transaction's db. MAX is NULL for a conversation without messages,
            // which gives index 0; if the highest index is 4, the new message gets 5.
            Long last = queryLong(db, "SELECT MAX(message_index) FROM messages WHERE conversation_database_identifier = ?", conversation.getDatabaseId());
            ContentValues v = new ContentValues();
            v.put("object_identifier", id);
            v.put("type", 0);
            v.put("conversation_database_identifier", conversation.getDatabaseId());
            v.put("user_id", userId);
            v.put("message_index", last == null ? 0 : last + 1);
            // The text of the push that the recipients get, sent with the message's event.
            com.calroto.sdk.messaging.PushNotificationPayload push = message.getOptions().getDefaultPushNotificationPayload();
            v.put("push_text", push == null ? null : push.getText());
            long key = db.insertOrThrow("messages", null, v);
            for (MessagePart part : message.getMessageParts()) {
                // Only parts made with MessagePartImpl's public constructor carry data; a part
                // read back from the store has a null data field.
                MessagePartImpl p = (MessagePartImpl) part;
                String partId = UUID.randomUUID().toString();
                ContentValues pv = new ContentValues();
                pv.put("object_identifier", partId);
                pv.put("message_database_identifier", key);
                pv.put("mime_type", p.getMimeType());
                pv.put("size", p.data.length);
                // With no cache, or content that isRich rejects by size, the bytes are stored
                // inline in the row.
                if (cache != null && cache.isRich(p.data.length)) {
                    // Rich content waits in the cache folder to be uploaded; its message carries its address.
                    File file = cache.fileOf(partId);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(p.data);
                    } catch (IOException e) {
                        // The exception leaves the try block before setTransactionSuccessful, so
                        // the transaction ends without being marked successful.
                        throw new IllegalStateException("Could not keep the content of " + partId, e);
                    }
                    pv.put("file_path", file.getPath());
                    pv.put("url", contentUrl + partId);
                    // transferContent picks up this status and uploads the file to the url.
                    pv.put("transfer_status", MessagePart.TransferStatus.AWAITING_UPLOAD.ordinal());
                } else {
                    pv.put("content", p.data);
                    pv.put("transfer_status", MessagePart.TransferStatus.COMPLETE.ordinal());
                }
                db.insertOrThrow("message_parts", null, pv);
                // This gives the in-memory part the Uri messages/<message id>/parts/<part id>, the
                // same shape that partUri and parts() build.
                p.attach(message, partUri(id, partId));
            }
            // participantIds runs its own read transaction, which nests inside this one. The
            // sender's own status starts as READ and every other participant starts as PENDING.
            for (String member : participantIds(conversation.getDatabaseId())) {
                ContentValues s = new ContentValues();
                s.put("message_database_identifier", key);
                s.put("user_id", member);
                s.put("status", (member.equals(userId) ? Message.RecipientStatus.READ : Message.RecipientStatus.PENDING).ordinal());
                db.insertOrThrow("message_recipient_status", null, s);
            }
            logSyncable(db, SyncableChange.SyncableTable.MESSAGES, key, SyncableChange.ChangeType.INSERT);
            db.setTransactionSuccessful();
            // The message learns its conversation, Uri, key and sender while the transaction is
            // still open, after it has been marked successful.
            message.stored(conversation, Queries.uri("messages", id), key, userId);
        } finally {
            store.endTransaction(db);
        }
        // Done only after the transaction ends, so the resolver is given only a message whose
        // insert has finished without an exception.
        resolver.remember(message);
    }

    public List<MessagePart> parts(MessageRecord message) {
        List<MessagePart> out = new ArrayList<>();
        for (String[] row : rows("SELECT object_identifier, mime_type, transfer_status FROM message_parts"
                + " WHERE message_database_identifier = ? ORDER BY database_identifier", message.getDatabaseId())) {
            Uri id = message.getId().buildUpon().appendPath("parts").appendPath(row[0]).build();
            // The status column holds an ordinal, so it indexes TransferStatus.values(). These
            // parts carry no data, so their getData reads through content().
            out.add(new MessagePartImpl(this, message, id, row[1], MessagePart.TransferStatus.values()[Integer.parseInt(row[2])]));
        }
        return out;
    }

    /** A part's content: inline, or rich content read from its file once that is whole (not while it waits for or is in download). */
    byte[] content(Uri partId) {
        SQLiteDatabase db = store.beginTransaction();
        File file;
        try (Cursor c = db.rawQuery("SELECT content, file_path, transfer_status FROM message_parts WHERE object_identifier = ?",
                new String[]{partId.getLastPathSegment()})) {
            // The read changes nothing, so the transaction is marked successful before the cursor
            // is used.
            db.setTransactionSuccessful();
            // An unknown part id yields null.
            if (!c.moveToFirst()) return null;
            // A NULL status becomes -1, which matches no ordinal.
            int status = c.isNull(2) ? -1 : c.getInt(2);
            // Returns the blob when there is inline content, when there is no file, or when a
            // download is pending or running. In the last two cases the blob can be null; for
            // example, a received rich part in READY_FOR_DOWNLOAD with no inline content returns
            // null.
            if (!c.isNull(0) || c.isNull(1) || status == MessagePart.TransferStatus.READY_FOR_DOWNLOAD.ordinal()
                    || status == MessagePart.TransferStatus.DOWNLOADING.ordinal()) {
                return c.getBlob(0);
            }
            // Only the path is kept, so the cursor is closed and the transaction ended before the
            // file is read.
            file = new File(c.getString(1));
        } finally {
            store.endTransaction(db);
        }
        // The whole file is copied into memory in 8 KiB steps, and an IOException, such as a
        // missing file, gives null.
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            StreamUtils.copy(in, data, new byte[8192]);
            return data.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The row columns are, in order: message id, part id, url, mime type and size. Only parts that
     * have a url take part, and their status must be one of the two bound ordinals.
     */
    private static final String TRANSFERS = "SELECT m.object_identifier, p.object_identifier, p.url, p.mime_type, p.size FROM message_parts p"
            + " JOIN messages m ON m.database_identifier = p.message_database_identifier WHERE p.url IS NOT NULL AND p.transfer_status IN (?, ?)";

    /**
     * Moves rich content through the cache: uploads the parts that wait for it (or whose upload broke off), then downloads
     * the arrived ones of the types that the cache fetches at once. A failed transfer is tried again the next time;
     * false when one failed (such as content that its sender has not uploaded yet).
     */
    public boolean transferContent() {
        // Without a cache there is nothing to move, so the call counts as done.
        if (cache == null) return true;
        boolean done = true;
        // UPLOADING is included so that an upload cut off earlier is started again.
        for (String[] row : rows(TRANSFERS, MessagePart.TransferStatus.AWAITING_UPLOAD.ordinal(), MessagePart.TransferStatus.UPLOADING.ordinal())) {
            try {
                cache.upload(store.getMessagePart(partUri(row[0], row[1])), row[2], row[3], null);
            } catch (Exception e) {
                done = false;
                if (SdkLog.isDebug()) SdkLog.debug("Upload of " + row[1] + " failed: " + e);
            }
        }
        for (String[] row : rows(TRANSFERS, MessagePart.TransferStatus.READY_FOR_DOWNLOAD.ordinal(), MessagePart.TransferStatus.DOWNLOADING.ordinal())) {
            // Parts of types that the cache does not fetch at once are skipped and do not count as
            // failures.
            if (!cache.downloadsAtOnce(row[3])) continue;
            try {
                // A NULL size makes Long.parseLong throw; the catch below records that as a failed
                // transfer.
                cache.download(store.getMessagePart(partUri(row[0], row[1])), row[2], Long.parseLong(row[4]), null);
            } catch (Exception e) {
                done = false;
                if (SdkLog.isDebug()) SdkLog.debug("Download of " + row[1] + " failed: " + e);
            }
        }
        return done;
    }

    private static Uri partUri(String messageId, String partId) {
        return Queries.uri("messages", messageId).buildUpon().appendPath("parts").appendPath(partId).build();
    }

    /** Stops the content cache's transfers, when the session ends. */
    public void closeContent() {
        if (cache != null) cache.close();
    }

    public int position(long messageKey) {
        // The key must exist, because a missing row gives a null Long and intValue then throws.
        return queryLong("SELECT message_index FROM messages WHERE database_identifier = ?", messageKey).intValue();
    }

    public boolean isMessageDeleted(long messageKey) {
        // The sum of the two flags is positive when either is set; an unknown key gives null, and
        // the comparison then throws while unboxing.
        return queryLong("SELECT is_deleted_all_participants + is_deleted_my_devices FROM messages WHERE database_identifier = ?", messageKey) > 0;
    }

    /** Sets the authenticated user's status of the message to READ, logged to be synced; false (nothing written) when it was READ already. */
    public boolean markRead(long messageKey) {
        // This check runs before, and outside, the write transaction.
        Long status = queryLong("SELECT status FROM message_recipient_status WHERE message_database_identifier = ? AND user_id = ?", messageKey, userId);
        // A missing status row gives null, so the code goes on to insert one.
        if (status != null && status == READ) return false;
        SQLiteDatabase db = store.beginTransaction();
        try {
            ContentValues v = new ContentValues();
            v.put("status", READ);
            String[] where = {String.valueOf(messageKey), userId};
            long row;
            // Updates the existing row, or inserts one when the update touched no rows.
            if (db.update("message_recipient_status", v, "message_database_identifier = ? AND user_id = ?", where) == 0) {
                v.put("message_database_identifier", messageKey);
                v.put("user_id", userId);
                row = db.insertOrThrow("message_recipient_status", null, v);
            } else {
                // After an update the row id is looked up again, so that the log entry names the
                // right row.
                row = queryLong(db, "SELECT database_identifier FROM message_recipient_status WHERE message_database_identifier = ? AND user_id = ?", (Object[]) where);
            }
            // Logged as UPDATE even when the row was newly inserted.
            logSyncable(db, SyncableChange.SyncableTable.MESSAGE_RECIPIENT_STATUS, row, SyncableChange.ChangeType.UPDATE);
            db.setTransactionSuccessful();
        } finally {
            store.endTransaction(db);
        }
        return true;
    }

    public Identity identity(String id) {
        // Builds a new IdentityImpl on each call; its fields are read later through identityRow
        // and presence.
        return new IdentityImpl(this, id);
    }

    String[] identityRow(String id) {
        List<String[]> rows = rows("SELECT display_name, first_name, last_name, email_address, phone_number, avatar_image_url,"
                + " public_key, followed FROM identities WHERE user_id = ?", id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    Long presence(String id, String column) {
        // The column name is joined into the SQL text rather than bound, so it must be one of the
        // presence table's column names.
        return queryLong("SELECT " + column + " FROM presence WHERE user_id = ?", id);
    }

    /** Marks the identity followed or not, flagged as a syncable change for the sync engine to post. */
    void follow(String id, boolean followed) {
        SQLiteDatabase db = store.beginTransaction();
        try {
            ContentValues v = new ContentValues();
            v.put("followed", followed ? 1 : 0);
            // Instead of adding a row to syncable_changes, the row itself is flagged for sync.
            v.put("syncable_change", 1);
            // Updates the existing row, or inserts a row holding just the user id and these two
            // values when no row exists.
            if (db.update("identities", v, "user_id = ?", new String[]{id}) == 0) {
                v.put("user_id", id);
                db.insertOrThrow("identities", null, v);
            }
            db.setTransactionSuccessful();
        } finally {
            store.endTransaction(db);
        }
    }

    // Queries

    /** The objects (or their ids) that the query selects, in its order. */
    public List<?> query(Query<?> query, boolean objects) {
        // Any class other than Conversation is taken as a message query, and type() rejects
        // classes it does not know.
        boolean conversations = query.getQueryClass() == Conversation.class;
        List<Object> args = new ArrayList<>();
        // where() fills args in the same order as its placeholders appear, and ORDER BY binds
        // nothing, so args.toArray() lines up with the SQL.
        String sql = (conversations ? "SELECT qc.object_identifier" + CONVERSATIONS : "SELECT qm.object_identifier" + MESSAGES + type(query)) + where(query, args) + orderBy(query);
        List<Object> out = new ArrayList<>();
        for (String[] row : rows(sql, args.toArray())) {
            Uri id = Queries.uri(conversations ? "conversations" : "messages", row[0]);
            if (!objects) out.add(id);
            else out.add(conversations ? resolver.getConversation(id, false) : resolver.getMessageRecord(id, false));
        }
        return out;
    }

    public long count(Query<?> query) {
        boolean conversations = query.getQueryClass() == Conversation.class;
        List<Object> args = new ArrayList<>();
        // Uses the same FROM and WHERE as query() but no ORDER BY, so the count matches the rows
        // that query() returns.
        return queryLong("SELECT COUNT(*)" + (conversations ? CONVERSATIONS : MESSAGES + type(query)) + where(query, args), args.toArray());
    }

    private static String type(Query<?> query) {
        if (query.getQueryClass() == Message.class) return "0";
        if (query.getQueryClass() == Announcement.class) return "1";
        throw new IllegalArgumentException("Cannot query " + query.getQueryClass());
    }

    private String where(Query<?> query, List<Object> args) {
        return query.getPredicate() == null ? "" : " AND " + condition(query.getPredicate(), args);
    }

    private String condition(Predicate predicate, List<Object> args) {
        if (predicate instanceof CompoundPredicate) {
            CompoundPredicate compound = (CompoundPredicate) predicate;
            // An empty compound becomes "1", which is always true.
            if (compound.getPredicates().isEmpty()) return "1";
            StringBuilder sql = new StringBuilder("(");
            for (Predicate p : compound.getPredicates()) {
                // The separator is the compound type's string form; two children give "(a AND b)".
                if (sql.length() > 1) sql.append(' ').append(compound.getType()).append(' ');
                sql.append(condition(p, args));
            }
            return sql.append(')').toString();
        }
        // Every operator other than EQUAL_TO is treated as not-equal.
        boolean equal = predicate.getOperator() == Predicate.Operator.EQUAL_TO;
        Object value = predicate.getValue();
        if (predicate.getProperty() == Message.Property.IS_UNREAD) {
            args.add(userId);
            args.add(userId);
            // Comparing equal with the boolean asks for unread rows when the test is "equal to
            // true" or "not equal to false", and otherwise adds NOT. For example, NOT_EQUAL_TO
            // true gives NOT followed by the unread test.
            return (equal == Boolean.TRUE.equals(value) ? "" : "NOT ") + unread();
        }
        if (predicate.getProperty() == Message.Property.PART_MIME_TYPE || predicate.getProperty() == Conversation.Property.PARTICIPANTS) {
            // Membership is tested with EXISTS on the value's id, so a not-equal predicate becomes
            // NOT EXISTS.
            args.add(arg(value));
            return (equal ? "" : "NOT ") + (predicate.getProperty() == Message.Property.PART_MIME_TYPE
                    ? "EXISTS (SELECT 1 FROM message_parts p WHERE p.message_database_identifier = qm.database_identifier AND p.mime_type = ?)"
                    : "EXISTS (SELECT 1 FROM conversation_participants p WHERE p.conversation_database_identifier = qc.database_identifier"
                    + " AND p.is_deleted = 0 AND p.member_id = ?)");
        }
        String column = column(predicate.getProperty());
        // A null value cannot be bound for comparison, so it becomes IS NULL or IS NOT NULL.
        if (value == null) return column + (equal ? " IS NULL" : " IS NOT NULL");
        args.add(arg(value));
        // IS NOT is used instead of != so that rows whose column is NULL count as different from
        // the value.
        return column + (equal ? " = ?" : " IS NOT ?");
    }

    private String orderBy(Query<?> query) {
        StringBuilder sql = new StringBuilder();
        for (SortDescriptor sort : query.getSortDescriptors()) {
            sql.append(sql.length() == 0 ? " ORDER BY " : ", ").append(column(sort.getProperty()))
                    .append(sort.getOrder() == SortDescriptor.Order.ASCENDING ? " ASC" : " DESC");
        }
        boolean conversations = query.getQueryClass() == Conversation.class;
        // The database id is always added last as a tie-breaker; for example, a descending sort on
        // position gives "ORDER BY qm.message_index DESC, qm.database_identifier".
        return sql.append(sql.length() == 0 ? " ORDER BY " : ", ").append(conversations ? "qc" : "qm").append(".database_identifier").toString();
    }

    private static String column(Object property) {
        if (property == Message.Property.ID) return "qm.object_identifier";
        // Both map to the joined conversation's object id, so a message query can filter by
        // conversation.
        if (property == Message.Property.CONVERSATION || property == Conversation.Property.ID) return "qc.object_identifier";
        if (property == Message.Property.POSITION) return "qm.message_index";
        if (property == Conversation.Property.CREATED_AT) return "qc.created_at";
        throw new IllegalArgumentException("Cannot query " + property);
    }

    /** Unread: another user's message that the authenticated user has not read (args: user id twice). */
    private static String unread() {
        // Using "IS NOT" keeps rows whose user_id is NULL. A message with no status row for the
        // user counts as status 0, which is below READ's ordinal and therefore unread.
        return "(qm.user_id IS NOT ? AND IFNULL((SELECT s.status FROM message_recipient_status s"
                + " WHERE s.message_database_identifier = qm.database_identifier AND s.user_id = ?), 0) < " + READ + ")";
    }

    private static Object arg(Object value) {
        // Identities compare by user id. Other layer objects compare by their Uri's last segment,
        // which is their object id.
        if (value instanceof Identity) return ((Identity) value).getUserId();
        if (value instanceof LayerObject) value = ((LayerObject) value).getId();
        if (value instanceof Uri) return ((Uri) value).getLastPathSegment();
        // Dates become milliseconds, the same unit created_at is stored in.
        if (value instanceof Date) return ((Date) value).getTime();
        return value;
    }

    // SQL helpers

    static void logSyncable(SQLiteDatabase db, SyncableChange.SyncableTable table, long row, SyncableChange.ChangeType type) {
        ContentValues v = new ContentValues();
        // row is the changed row's id in that table, so the log names a table and a row, and the
        // change type is stored as its value.
        v.put("table_name", table.getName());
        v.put("row_identifier", row);
        v.put("change_type", type.getValue());
        db.insertOrThrow("syncable_changes", null, v);
    }

    private List<Uri> uris(String sql, String kind) {
        List<Uri> out = new ArrayList<>();
        for (String[] row : rows(sql)) out.add(Queries.uri(kind, row[0]));
        return out;
    }

    /** The first row of a read, or null. */
    public String[] row(String sql, Object... args) {
        List<String[]> rows = rows(sql, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private Long queryLong(String sql, Object... args) {
        List<String[]> rows = rows(sql, args);
        // Reads the first column of the first row, and gives null for an empty result or an SQL
        // NULL.
        return rows.isEmpty() || rows.get(0)[0] == null ? null : Long.valueOf(rows.get(0)[0]);
    }

    private static Long queryLong(SQLiteDatabase db, String sql, Object... args) {
        List<String[]> rows = rows(db, sql, args);
        return rows.isEmpty() || rows.get(0)[0] == null ? null : Long.valueOf(rows.get(0)[0]);
    }

    private List<String[]> rows(String sql, Object... args) {
        return read(db -> rows(db, sql, args));
    }

    /** Reads in a transaction of its own, marked successful so that it never rolls back one it is nested in. */
    private <T> T read(Function<SQLiteDatabase, T> reading) {
        SQLiteDatabase db = store.beginTransaction();
        try {
            T out = reading.apply(db);
            db.setTransactionSuccessful();
            return out;
        } finally {
            store.endTransaction(db);
        }
    }

    private static List<String[]> rows(SQLiteDatabase db, String sql, Object... args) {
        String[] params = new String[args.length];
        // Every argument is bound as its String.valueOf form; numbers such as the key 42 become
        // "42".
        for (int i = 0; i < args.length; i++) params[i] = args[i] == null ? null : String.valueOf(args[i]);
        List<String[]> out = new ArrayList<>();
        Cursor c = db.rawQuery(sql, params);
        try {
            while (c.moveToNext()) {
                String[] row = new String[c.getColumnCount()];
                // Every value is read back as a string, and SQL NULL becomes null.
                for (int i = 0; i < row.length; i++) row[i] = c.isNull(i) ? null : c.getString(i);
                out.add(row);
            }
        } finally {
            c.close();
        }
        return out;
    }
}
