/*
 * Exercises Transactions on a real SQLite database through Robolectric, checking how sync events,
 * changes, envelopes, conversations and change logs are written and read back. Each test opens a
 * store before it runs and closes it afterwards, then feeds it Envelope and SyncEvent objects
 * built by small helpers. Rows the store has no method for are written with raw SQL through exec,
 * inside the store's own transaction calls. Results are checked through the store's getters and
 * through raw queries, including the change-log tables read in change_identifier order.
 */
package com.calroto.sdk.internal.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calroto.sdk.internal.model.entities.ItemEntity;
import com.calroto.sdk.internal.model.identity.Member;
import com.calroto.sdk.internal.persistence.query.Origin;
import com.calroto.sdk.internal.sync.SyncableChange;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.MessagePart.TransferStatus;
import com.calroto.sdk.messaging.Presence;
import com.calroto.transport.errors.Change;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.SyncEvent;
import com.calroto.transport.thrift.sync.MutationTarget;
import com.calroto.transport.thrift.sync.Stream;
import com.calroto.transport.thrift.sync.StreamType;
import com.calroto.transport.thrift.sync.SyncUserMutation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

/**
 * The store on a real SQLite database made from the schema asset, through Transactions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransactionsTest {

    private Transactions store;

    @Before
    public void setUp() {
        // Opens the store on test.db for the local user "me"; several assertions below rely on
        // fresh tables, where the first row inserted gets database id 1.
        store = new Transactions(RuntimeEnvironment.getApplication(), "test.db", "me");
    }

    @After
    public void tearDown() {
        // Closing after each test releases the database before the next setUp opens it again.
        store.close();
    }

    /**
     * A null streamId stands for a stream the server has not yet assigned an id; LinkedHashSet
     * keeps the members in the order given.
     */
    private static Envelope envelope(UUID streamId, boolean distinct, String... members) {
        Envelope e = new Envelope(new Stream());
        e.setStreamId(streamId);
        e.type = StreamType.CONVERSATION;
        e.setDistinct(distinct);
        e.setParticipants(new LinkedHashSet<>(Arrays.asList(members)));
        return e;
    }

    /**
     * A null seq leaves the seq unset on the event, which the store keeps apart from seq 0.
     */
    private static SyncEvent event(Long stream, Integer seq) {
        SyncEvent e = new SyncEvent();
        e.setStreamDatabaseId(stream);
        if (seq != null) e.setSeq(seq);
        return e;
    }

    /**
     * The transaction is marked successful only after execSQL returns, so a failing statement
     * never reaches setTransactionSuccessful; endTransaction runs in every case so the database is
     * handed back.
     */
    private void exec(String sql, Object... args) {
        SQLiteDatabase db = store.beginTransaction();
        try {
            db.execSQL(sql, args);
            db.setTransactionSuccessful();
        } finally {
            store.endTransaction(db);
        }
    }

    /**
     * table:row:type[:column] for each logged change.
     */
    private List<String> log(String table) {
        List<String> out = new ArrayList<>();
        SQLiteDatabase db = store.beginTransaction();
        Cursor c = db.rawQuery("SELECT * FROM " + table + " ORDER BY change_identifier", null);
        try {
            while (c.moveToNext()) {
                String s = c.getString(1) + ":" + c.getLong(2) + ":" + c.getInt(3);
                out.add(c.getColumnCount() > 4 && !c.isNull(4) ? s + ":" + c.getString(4) : s);
            }
        } finally {
            c.close();
            store.endTransaction(db);
        }
        return out;
    }

    /**
     * Applied as REMOTE, so the stream counts as already known to the server; the database id is
     * read back from the envelope after the store has set it.
     */
    private Long stream(UUID id, String... members) {
        Envelope e = envelope(id, false, members);
        store.applyEnvelope(e, Origin.REMOTE);
        return e.getDatabaseId();
    }

    @Test
    public void insertsEventsAndChangesAndReadsThemBack() {
        Long stream = stream(UUID.randomUUID(), "a");
        SyncEvent first = event(stream, 1);
        first.setClientId(UUID.randomUUID());
        store.insertSyncEvents(Arrays.asList(first, event(stream, 2)));
        // Adds a third event with no seq; seq-less events are stored as separate rows.
        store.insertSyncEvent(event(stream, null));
        // the same stream and seq is the same event: updated, not added
        SyncEvent again = event(stream, 1);
        // Same stream and seq 1 as the first event: the store updates that row and hands its
        // database id back to the new object instead of adding a row.
        store.insertSyncEvent(again);
        assertEquals(first.getDatabaseId(), again.getDatabaseId());

        List<SyncEvent> events = store.getSyncEvents();
        assertEquals(3, events.size());
        assertEquals(stream, events.get(1).getStreamDatabaseId());
        assertEquals(2, events.get(1).getSeq());
        assertFalse(events.get(2).isSetSeq());
        // The update overwrote the first event's client id with the re-inserted event's unset one,
        // so none is read back.
        assertNull(events.get(0).getClientId());
        assertEquals(3, store.getEvents().size());

        Change change = new Change(new SyncUserMutation());
        change.setStreamId(UUID.randomUUID());
        change.setTarget(MutationTarget.EVENT);
        change.setStreamDatabaseId(stream);
        change.setEventDatabaseId(first.getDatabaseId());
        Change posted = new Change(new SyncUserMutation());
        posted.setSeq(7);
        // One change carries stream, target and event ids, the other only a seq; both come back in
        // insertion order with their fields intact.
        store.insertChanges(Arrays.asList(change, posted));
        List<Change> changes = store.getChanges();
        assertEquals(2, changes.size());
        assertEquals(change.getStreamId(), changes.get(0).getStreamId());
        assertEquals(MutationTarget.EVENT, changes.get(0).getTarget());
        assertEquals(first.getDatabaseId(), changes.get(0).getEventDatabaseId());
        assertEquals(7, changes.get(1).getSeq());
    }

    @Test
    public void appliesAndMergesEnvelopesByOrigin() {
        Envelope local = envelope(null, true, "a", "b");
        store.applyEnvelope(local, Origin.LOCAL);
        Envelope other = envelope(null, true, "a", "c");
        // Two local distinct envelopes with different participant sets stay separate, and both
        // wait as pending until the server knows them.
        store.applyEnvelope(other, Origin.LOCAL);
        assertEquals(2, store.getPendingEnvelopes().size());
        assertFalse(store.hasRemoteOrigin());

        // the server's distinct stream of the same participants is the local one
        UUID serverId = UUID.randomUUID();
        // Participants are listed in a different order than the local envelope's, yet it matches
        // it, so participant order does not matter for distinct matching.
        Envelope remote = envelope(serverId, true, "b", "a");
        Envelope plain = envelope(UUID.randomUUID(), false, "a");
        // Only the merged distinct envelope yields a receipt, and it carries the local row's
        // database id with the server's stream id. The plain envelope gets a new row, so there are
        // three in total and one still pending.
        List<Envelope> receipts = store.applyEnvelopes(Origin.REMOTE, Arrays.asList(remote, plain));
        assertEquals(1, receipts.size());
        assertEquals(local.getDatabaseId(), receipts.get(0).getDatabaseId());
        assertEquals(serverId, receipts.get(0).getStreamId());
        assertEquals(1, store.getPendingEnvelopes().size());
        assertEquals(3, store.getEnvelopes().size());
        assertTrue(store.hasRemoteOrigin());

        // without remote matching, a distinct stream that has a server id is not merged into
        assertNull(store.mergeEnvelope(envelope(null, true, "a", "b"), Origin.LOCAL));
        assertEquals(4, store.getEnvelopes().size());
        // by server id it is, and its members are joined
        Envelope more = envelope(serverId, false, "d");
        // A remote envelope with a known server id merges into that row even without being
        // distinct, and its members are appended: a, b, then d.
        assertEquals(local.getDatabaseId(), store.mergeEnvelope(more, Origin.REMOTE).getDatabaseId());
        assertEquals(new LinkedHashSet<>(Arrays.asList("a", "b", "d")), store.getEnvelope(serverId).getParticipants());
    }

    @Test
    public void updatesEnvelopesConversationsStreamIdsAndVersions() {
        Envelope e = envelope(null, false, "a", "b");
        store.applyEnvelope(e, Origin.LOCAL);
        e.setParticipants(new LinkedHashSet<>(Arrays.asList("b", "c")));
        // Passing true marks the envelope as no longer pending, besides writing its new
        // participants.
        store.updateEnvelope(e, true);
        Envelope stored = store.getEnvelope(e.getDatabaseId());
        assertEquals(new LinkedHashSet<>(Arrays.asList("b", "c")), stored.getParticipants());
        assertTrue(store.getPendingEnvelopes().isEmpty());

        UUID serverId = UUID.randomUUID();
        String conversation = UUID.randomUUID().toString();
        exec("INSERT INTO conversations (object_identifier, stream_database_identifier) VALUES (?, ?)", conversation, e.getDatabaseId());
        // Giving the local stream a server id makes it findable by that id, and conversations
        // pointing at its database id resolve to it.
        store.updateStream(serverId, e.getDatabaseId());
        assertEquals(e.getDatabaseId(), store.getEnvelope(serverId).getDatabaseId());
        assertEquals(e.getDatabaseId(), store.getStreamId(store.queryId("SELECT database_identifier FROM conversations")));

        store.updateVersions(new HashMap<>(java.util.Collections.singletonMap(e.getDatabaseId(), 9)));
        // A lower version does not replace a higher one, so after 9 then 4 the stored seq stays 9.
        store.updateVersions(new HashMap<>(java.util.Collections.singletonMap(e.getDatabaseId(), 4)));
        assertEquals(Long.valueOf(9), store.queryId("SELECT seq FROM streams"));

        SyncEvent ev = event(e.getDatabaseId(), null);
        store.insertSyncEvent(ev);
        // Maps the event's database id to its new seq, giving a seq to an event stored without
        // one.
        store.updateIds(new HashMap<>(java.util.Collections.singletonMap(ev.getDatabaseId(), 12)));
        assertEquals(12, store.getSyncEvents().get(0).getSeq());

        Uri uri = Uri.parse("layer:///conversations/" + conversation);
        // A dynamic proxy for Conversation: getId returns the conversation's URI,
        // getTotalMessageCount returns 5, and every other method returns 2.
        Conversation c = (Conversation) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Conversation.class}, (proxy, method, args) -> method.getName().equals("getId") ? uri
                        : method.getName().equals("getTotalMessageCount") ? Integer.valueOf(5) : Integer.valueOf(2));
        // With true, the conversation is updated without logging a syncable change; with false, it
        // logs one UPDATE on conversations. The stored counts then sum to 5 + 2 = 7.
        store.updateConversation(c, true);
        assertTrue(store.getSyncableChanges().isEmpty());
        store.updateConversation(c, false);
        assertEquals(Long.valueOf(7), store.queryId("SELECT total_message_count + total_unread_message_count FROM conversations"));
        List<SyncableChange> logged = store.getSyncableChanges();
        assertEquals(1, logged.size());
        assertEquals(SyncableChange.SyncableTable.CONVERSATIONS, logged.get(0).getTable());
        assertEquals(SyncableChange.ChangeType.UPDATE, logged.get(0).getType());
    }

    @Test
    public void deletesAChangeAndResets() {
        Change change = new Change(new SyncUserMutation());
        store.insertChanges(Arrays.asList(change));
        // Deleting the change leaves its insert (type 0) and its delete (type 2) in
        // syncable_changes, two entries in all.
        store.deleteChange(change.getId());
        assertTrue(store.getChanges().isEmpty());
        assertEquals(Arrays.asList("mutations:" + change.getId() + ":0", "mutations:" + change.getId() + ":2"), log("syncable_changes"));
        assertEquals(2, store.count());

        stream(UUID.randomUUID(), "a");
        // Reset empties envelopes, the change count and the last id, yet keeps the one
        // schema_migrations row.
        store.reset();
        assertTrue(store.getEnvelopes().isEmpty());
        assertEquals(0, store.count());
        assertNull(store.getLastId());
        assertEquals(Long.valueOf(1), store.queryId("SELECT COUNT(*) FROM schema_migrations"));
    }

    @Test
    public void reads() {
        UUID s1 = UUID.randomUUID();
        Long stream1 = stream(s1, "a", "b");
        Envelope announcement = envelope(UUID.randomUUID(), false, "a");
        announcement.type = StreamType.ANNOUNCEMENT;
        store.applyEnvelope(announcement, Origin.REMOTE);
        store.applyEnvelope(envelope(null, false, "c"), Origin.LOCAL);
        // Marks the one stream without a server id, the local one, so exactly one envelope is
        // reported as failed.
        exec("UPDATE streams SET state = 2 WHERE stream_id IS NULL");
        assertEquals(1, store.getFailedEnvelopes().size());
        assertEquals(2, store.getEnvelopes(1).size());
        assertEquals(s1, store.getEnvelope(s1).getStreamId());
        assertNull(store.getEnvelope(UUID.randomUUID()));

        // Gives member a a presence row, which the store reads back as BUSY with last-seen time
        // 100; members b and c come from the stream participants.
        exec("INSERT INTO presence (user_id, status, last_seen_at) VALUES ('a', 3, 100)");
        LinkedHashSet<Member> members = store.getMembers();
        assertEquals(3, members.size());
        Member a = members.iterator().next();
        assertEquals(Presence.PresenceStatus.BUSY, a.getStatus());
        assertEquals(Long.valueOf(100), a.getLastSeenAt());

        UUID conversation = UUID.randomUUID();
        UUID message = UUID.randomUUID();
        exec("INSERT INTO conversations (object_identifier, stream_database_identifier) VALUES (?, ?)", conversation.toString(), stream1);
        exec("INSERT INTO conversations (object_identifier, stream_database_identifier) VALUES (?, ?)",
                UUID.randomUUID().toString(), announcement.getDatabaseId());
        // The hard-coded id 1 is the first conversation inserted above, the one on stream1 with
        // participants a and b; the message and both parts likewise hang off id 1.
        exec("INSERT INTO conversation_participants (conversation_database_identifier, member_id) VALUES (1, 'a'), (1, 'b')");
        exec("INSERT INTO messages (object_identifier, conversation_database_identifier, user_id, message_index) VALUES (?, 1, 'a', 1)",
                message.toString());
        exec("INSERT INTO message_parts (object_identifier, message_database_identifier, mime_type, size, file_path, access_time, transfer_status)"
                + " VALUES (?, 1, 'text/plain', 10, '/f1', 5, 4), (?, 1, 'image/png', 30, NULL, 1, 2)",
                UUID.randomUUID().toString(), UUID.randomUUID().toString());

        assertEquals("a", store.getMessages().get(0).getUserId());
        assertEquals("image/png", store.getMessageParts(TransferStatus.READY_FOR_DOWNLOAD).get(0).getMimeType());
        assertEquals(2, store.getMessageParts(TransferStatus.READY_FOR_DOWNLOAD, TransferStatus.COMPLETE).size());
        assertEquals("/f1", store.getEntries().get(0).getTag());

        Uri conversationUri = Uri.parse("layer:///conversations/" + conversation);
        // Looking up the conversation URI yields an item keyed 1, counted with one message; a
        // message UUID yields a messages URI, and an unknown UUID gives null.
        ItemEntity item = store.getItem(conversationUri);
        assertEquals(Long.valueOf(1), item.getKey());
        assertEquals(1, store.countFor(item));
        assertEquals(Uri.parse("layer:///messages/" + message), store.getItem(message).getUri());
        assertNull(store.getItem(UUID.randomUUID()));

        // Only the conversation on the CONVERSATION stream is listed, not the one on the
        // announcement stream.
        assertEquals(Arrays.asList(conversationUri), store.getUris(StreamType.CONVERSATION));
        assertEquals(Arrays.asList(conversationUri), store.getUris(new LinkedHashSet<>(Arrays.asList(s1))));
        // A participant set matches in any order, but a subset such as {a} alone matches no
        // conversation.
        assertEquals(conversationUri, store.getUri(new LinkedHashSet<>(Arrays.asList("b", "a"))));
        assertNull(store.getUri(new LinkedHashSet<>(Arrays.asList("a"))));
        assertEquals(conversationUri, store.queryUris("SELECT 'layer:///conversations/' || object_identifier FROM conversations ORDER BY database_identifier LIMIT 1").get(0));

        SQLiteDatabase db = store.beginTransaction();
        // These reads take the caller's open database, so they run inside the transaction begun
        // just above, which must be ended afterwards.
        assertEquals(Uri.parse("layer:///messages/" + message), store.getUnreadUri(db, 1L));
        assertEquals(conversationUri, store.getLastMessageUri(db, 1L));
        store.endTransaction(db);
    }

    @Test
    public void changeLogsRecordInsertsUpdatesAndDeletes() {
        Long stream = stream(UUID.randomUUID(), "a");
        exec("UPDATE streams SET seq = 3");
        exec("INSERT INTO identities (user_id) VALUES ('a')");
        exec("UPDATE identities SET display_name = 'A', followed = followed");
        exec("DELETE FROM identities");
        // The stream insert logs the stream and its member row, then setting seq logs an update.
        // The identity logs an insert, an update naming only display_name (assigning followed to
        // itself is not logged as a column), and a delete.
        assertEquals(Arrays.asList("streams:" + stream + ":0", "stream_members:1:0", "streams:" + stream + ":1",
                "identities:1:0", "identities:1:1:display_name", "identities:1:2"), log("synced_changes"));
        // The last change id is 6, one for each of the six logged rows.
        assertEquals(Long.valueOf(6), store.getLastId());
    }
}
