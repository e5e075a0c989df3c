/*
 * Runs Client objects against the shared MessagingStandIn server and checks what one client's
 * local writes become on the server and in another client's store. Each Client has its own SQLite
 * store, login, resolver and SyncEngine. A test writes rows straight into a client's tables and
 * logs them in syncable_changes. It then calls sync, which starts the engine and blocks until the
 * listener reports a finished pass. Results are read back through SQL, the transport's getters or
 * the resolver, and bob's collected LayerChange list is compared in order.
 */
package com.calroto.sdk.internal.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.changes.LayerChange;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.internal.content.model.Conversation;
import com.calroto.sdk.internal.content.model.MessageRecord;
import com.calroto.sdk.internal.listeners.Listener;
import com.calroto.sdk.internal.changes.ChangeEvent;
import com.calroto.sdk.internal.changes.ConvertibleChange;
import com.calroto.sdk.internal.changes.Resolver;
import com.calroto.sdk.internal.messaging.LocalModel;
import com.calroto.sdk.internal.persistence.Transactions;
import com.calroto.sdk.internal.persistence.query.Queries;
import com.calroto.sdk.messaging.Presence;
import com.calroto.task.executor.TaskExecutor;
import com.calroto.transport.MessagingStandIn;
import com.calroto.transport.auth.Authentication;
import com.calroto.transport.errors.TransportClient;
import com.calroto.transport.thrift.identity.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Clients of the messaging stand-in syncing through their own SQLite stores. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SyncEngineTest {

    /** One user's SDK side: store, transport, resolver and engine, with what the listeners were told. */
    static final class Client implements Listener {
        /**
         * The id given to the store, used as the conversation creator's member_id and as the
         * sender's user_id on sent messages.
         */
        final String user;
        final Transactions store;
        final TransportClient transport;
        final Resolver resolver;
        final SyncEngine engine;
        /**
         * Receives one true per finished pass from onEntryInserted; sync() takes one off per call,
         * so an unfinished pass shows up as a null from poll.
         */
        final BlockingQueue<Boolean> passes = new LinkedBlockingQueue<>();
        /**
         * Synchronized because the engine reports from its executor threads while the test thread
         * reads.
         */
        final List<LayerException> errors = Collections.synchronizedList(new ArrayList<LayerException>());
        final List<LayerChange> changes = Collections.synchronizedList(new ArrayList<LayerChange>());
        /**
         * Counts onEntryUpdated calls; the retry test expects one per attempt, so MAX_RETRIES + 1
         * means the first try plus every retry.
         */
        final AtomicInteger runs = new AtomicInteger();

        Client(String user, Authentication auth) {
            this.user = user;
            // The database name carries the user, so two clients in one test never share tables.
            store = new Transactions(RuntimeEnvironment.getApplication(), "sync-" + user, user);
            transport = new TransportClient(urls(), MessagingStandIn.headers(), auth);
            resolver = new LocalModel(store, user, () -> { }, null, null).getResolver();
            // Every ConvertibleChange in each event is resolved against this same resolver before
            // it is stored, so the list holds public LayerChange objects in the order they were
            // reported.
            resolver.addListener((ChangeEvent event) -> {
                for (ConvertibleChange change : event.getChanges()) changes.add(change.resolve(resolver));
            });
            // The client itself is the engine's listener, which is how passes, errors and runs get
            // filled.
            engine = new SyncEngine(transport, store, new TaskExecutor(Executors.newCachedThreadPool()), () -> resolver, this, null);
        }

        Client(String user) throws Exception {
            this(user, MessagingStandIn.login(user));
        }

        /**
         * Wraps the checked exception from MessagingStandIn.urls() so the constructor call in the
         * this(...) chain can use it.
         */
        private static com.calroto.transport.endpoint.EndpointUrls urls() {
            try {
                return MessagingStandIn.urls();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        void sync() throws InterruptedException {
            engine.sync();
            // Waits up to 60 seconds; on timeout poll returns null and the assertion fails instead
            // of the test hanging.
            assertEquals(Boolean.TRUE, passes.poll(60, TimeUnit.SECONDS));
        }

        SQLiteDatabase db() {
            return store.getDatabase();
        }

        /**
         * Runs a single-value query with the args converted by Queries.args; Android's
         * DatabaseUtils throws if the query returns no row.
         */
        long number(String sql, Object... args) {
            return DatabaseUtils.longForQuery(db(), sql, Queries.args(args));
        }

        String text(String sql, Object... args) {
            return DatabaseUtils.stringForQuery(db(), sql, Queries.args(args));
        }

        /**
         * Takes column and value pairs in turn, so an odd count throws on pairs[i + 1]. byte[]
         * values go in as blobs and null stays null. Everything else, including UUID and long, is
         * stored as its String.valueOf text, which is why stream_id can be matched later against a
         * UUID argument.
         */
        long insert(String table, Object... pairs) {
            ContentValues v = new ContentValues();
            for (int i = 0; i < pairs.length; i += 2) {
                Object value = pairs[i + 1];
                if (value instanceof byte[]) v.put((String) pairs[i], (byte[]) value);
                else v.put((String) pairs[i], value == null ? null : String.valueOf(value));
            }
            return db().insertOrThrow(table, null, v);
        }

        /** What the public API does when the app changes the local model: the row and its logged change. */
        long change(String table, int type, long row) {
            // Type 0 is used for the inserts in this file and 1 for the later message update.
            // Returning the row lets the call wrap an insert, as in conversationWith.
            insert("syncable_changes", "table_name", table, "row_identifier", row, "change_type", type);
            return row;
        }

        long conversationWith(String... others) {
            // The conversation gets a fresh random object_identifier and is logged as an insert
            // before its participants.
            long conversation = change("conversations", 0, insert("conversations", "object_identifier", UUID.randomUUID()));
            // The creator is listed as a participant too, so a conversation with one other user
            // has two participant rows, as bob's count later checks.
            change("conversation_participants", 0, insert("conversation_participants", "conversation_database_identifier", conversation, "member_id", user));
            for (String other : others) {
                change("conversation_participants", 0, insert("conversation_participants", "conversation_database_identifier", conversation, "member_id", other));
            }
            return conversation;
        }

        long send(long conversation, String text) {
            // The message and its text/plain part are inserted, but only the messages row is
            // logged in syncable_changes.
            long message = insert("messages", "object_identifier", UUID.randomUUID(), "conversation_database_identifier", conversation, "user_id", user);
            insert("message_parts", "object_identifier", UUID.randomUUID(), "message_database_identifier", message, "mime_type", "text/plain",
                    "content", text.getBytes(StandardCharsets.UTF_8));
            return change("messages", 0, message);
        }

        UUID streamOf(long conversation) {
            // Follows the conversation's stream_database_identifier to its stream row. Before a
            // sync has created the stream there is no row and the query throws.
            return UUID.fromString(text("SELECT s.stream_id FROM streams s JOIN conversations c ON c.stream_database_identifier = s.database_identifier"
                    + " WHERE c.database_identifier = ?", conversation));
        }

        @Override public void onProgress(SyncMode mode, int progress) { }
        /**
         * Only the call flagged finished counts as the end of a pass.
         */
        @Override public void onEntryInserted(SyncResults results, SyncMode mode, boolean finished) { if (finished) passes.add(true); }
        @Override public void onEntryUpdated(SyncMode mode, boolean first) { runs.incrementAndGet(); }
        @Override public void onErrors(List<LayerException> list) { errors.addAll(list); }
    }

    private static String unique(String name) {
        // An eight-character random suffix keeps user names from colliding with users left on the
        // same server by earlier runs.
        return name + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    @Test
    public void messageSyncsToTheOtherClientWithLastMessageUnreadCountAndChanges() throws Exception {
        Client alice = new Client(unique("alice"));
        Client bob = new Client(unique("bob"));
        // Alice's conversation has two participants, alice and bob, and the send logs one message
        // insert.
        long conversation = alice.conversationWith(bob.user);
        long message = alice.send(conversation, "hi bob");
        alice.sync();
        assertTrue(alice.errors.toString(), alice.errors.isEmpty());
        // Outbound recon made a stream and an event; posting gave them the server's id and seq.
        UUID stream = alice.streamOf(conversation);
        // Seq 1 shows the message is the first event in the new stream and that posting wrote the
        // server's sequence back into the row.
        assertEquals(1, alice.number("SELECT seq FROM messages WHERE database_identifier = ?", message));
        // The sender's own message does not count as unread for her.
        assertEquals(0, alice.number("SELECT total_unread_message_count FROM conversations WHERE database_identifier = ?", conversation));
        // Asks the server for events 1 to 10 of the stream and expects only alice's one.
        assertEquals(1, alice.transport.getEvents(stream, 1, 10).size());

        bob.sync();
        assertTrue(bob.errors.toString(), bob.errors.isEmpty());
        // Fetched stream, members and event became bob's conversation, participants and message.
        Conversation received = bob.resolver.getConversation(Queries.uri("conversations", stream.toString()), false);
        assertEquals(Integer.valueOf(1), received.getTotalMessageCount());
        // For bob the same message is unread, unlike alice's count of 0.
        assertEquals(Integer.valueOf(1), received.getTotalUnreadMessageCount());
        MessageRecord last = (MessageRecord) received.getLastMessage();
        assertEquals("hi bob", new String(last.getMessageParts().get(0).getData(), StandardCharsets.UTF_8));
        assertEquals(alice.user, last.getSender().getUserId());
        // Alice and bob: the creator's own participant row travelled too.
        assertEquals(2, bob.number("SELECT COUNT(*) FROM conversation_participants WHERE conversation_database_identifier = ?", received.getDatabaseId()));
        // The change events, converted into LayerChanges: both inserts, then the last message as a Message.
        List<String> seen = new ArrayList<>();
        // Builds text such as "UPDATE Conversation lastMessage" from type, object class and
        // attribute; inserts carry no attribute name.
        for (LayerChange change : bob.changes) seen.add(change.getChangeType() + " " + change.getObject().getClass().getSimpleName()
                + (change.getAttributeName() == null ? "" : " " + change.getAttributeName()));
        assertEquals("[INSERT Conversation, INSERT MessageRecord, UPDATE Conversation lastMessage]", seen.toString());
        // The third change's new value is the same message object the conversation returns as its
        // last message.
        assertEquals(last, bob.changes.get(2).getNewValue());
    }

    @Test
    public void membershipMutationPresenceIdentityAndMetadataArePostedAndFetched() throws Exception {
        Client alice = new Client(unique("alice"));
        Client bob = new Client(unique("bob"));
        String carol = unique("carol");
        long conversation = alice.conversationWith(bob.user);
        long message = alice.send(conversation, "to be deleted");
        alice.sync();
        UUID stream = alice.streamOf(conversation);
        // The stream's local row id, used below as the object_id of a keyed value so it targets
        // this stream.
        long streamRow = alice.number("SELECT stream_database_identifier FROM conversations WHERE database_identifier = ?", conversation);

        // Adds carol by a participant row logged as an insert; she never logs in, so the test only
        // checks membership.
        alice.change("conversation_participants", 0, alice.insert("conversation_participants", "conversation_database_identifier", conversation, "member_id", carol));
        // The row is changed first and then logged as an update (type 1), so the sync sees the
        // deletion flag when it reads the message.
        alice.db().execSQL("UPDATE messages SET is_deleted_all_participants = 1 WHERE database_identifier = ?", new Object[]{message});
        alice.change("messages", 1, message);
        // Presence and the follow below are written without a syncable_changes row; the follow
        // marks itself with syncable_change = 1 instead.
        alice.insert("presence", "user_id", alice.user, "status", Presence.PresenceStatus.BUSY.getValue(), "last_seen_at", 1234);
        alice.insert("identities", "user_id", "dave", "followed", 1, "syncable_change", 1);
        // A local title for the stream; after sync it must exist on the server and the local row
        // be gone.
        alice.insert("local_keyed_values", "object_type", 0, "object_id", streamRow, "key_type", 0, "key", "title", "value", "Trip");
        alice.sync();
        assertTrue(alice.errors.toString(), alice.errors.isEmpty());

        assertTrue(alice.transport.getMembers(stream).contains(carol));
        // The deletion reached the server as one mutation on the stream.
        assertEquals(1, alice.transport.getMutations(stream, 1, 1).size());
        // Bob reads alice's presence through his own transport, passing AUTO as the second
        // argument.
        assertEquals(Status.findByValue(Presence.PresenceStatus.BUSY.getValue()), bob.transport.getPresence(alice.user, Status.AUTO).getStatus());
        assertTrue(alice.transport.getFollows().contains("dave"));
        // The pending mark is cleared once the follow is posted.
        assertEquals(0, alice.number("SELECT syncable_change FROM identities WHERE user_id = 'dave'"));
        assertEquals("Trip", alice.transport.getStreamMetadata(stream, null).getEntries().get("title"));
        assertEquals(0, alice.number("SELECT COUNT(*) FROM local_keyed_values"));
        // The deleted message no longer counts toward the conversation's total.
        assertEquals(0, alice.number("SELECT total_message_count FROM conversations WHERE database_identifier = ?", conversation));

        bob.sync();
        assertTrue(bob.errors.toString(), bob.errors.isEmpty());
        // Bob's conversation is found by the stream UUID, stored as text by the sync.
        long received = bob.number("SELECT database_identifier FROM conversations WHERE stream_id = ?", stream);
        assertEquals(1, bob.number("SELECT is_deleted_all_participants FROM messages WHERE conversation_database_identifier = ?", received));
        // Bob's count drops to 0 as alice's did, since his copy is marked deleted too.
        assertEquals(0, bob.number("SELECT total_message_count FROM conversations WHERE database_identifier = ?", received));
        assertEquals(1, bob.number("SELECT COUNT(*) FROM conversation_participants WHERE conversation_database_identifier = ? AND member_id = ?", received, carol));
        // The title comes back as a remote keyed value, kept apart from alice's
        // local_keyed_values.
        assertEquals("Trip", bob.text("SELECT value FROM remote_keyed_values WHERE key = 'title'"));
    }

    @Test
    public void errorsReachTheListenerAndOnlyRetryableOnesAreRetried() throws Exception {
        // Without a session every call is refused with 401, which asks for a new challenge: retryable.
        Client anonymous = new Client(unique("eve"), new Authentication(MessagingStandIn.urls(), MessagingStandIn.headers()));
        anonymous.sync();
        // The pass ends only after the first try and MAX_RETRIES retries; sync() still gets its
        // finished signal.
        assertEquals(SyncEngine.MAX_RETRIES + 1, anonymous.runs.get());
        // The first error reported is UNAUTHORIZED.
        assertEquals(LayerException.Type.UNAUTHORIZED, anonymous.errors.get(0).getType());

        // An event for a stream the server does not have is refused for good: reported once, dropped, not retried.
        Client alice = new Client(unique("alice"));
        // The stream and event rows are written directly, with no syncable_changes rows, so the
        // server never learns of the stream before the event is posted.
        long stream = alice.insert("streams", "stream_id", UUID.randomUUID(), "state", 1);
        alice.insert("stream_members", "stream_database_identifier", stream, "member_id", alice.user);
        alice.insert("events", "stream_database_identifier", stream, "type", 1, "client_id", UUID.randomUUID());
        alice.sync();
        // One run only: the refusal is not retried.
        assertEquals(1, alice.runs.get());
        assertTrue(alice.errors.size() >= 1);
        // The refused event row is deleted instead of being kept for a later pass.
        assertEquals(0, alice.number("SELECT COUNT(*) FROM events WHERE stream_database_identifier = ?", stream));
    }
}
