/*
 * Drives LayerClient end to end against MessagingStandIn under Robolectric. Each test logs a
 * client in through a Session listener that answers authentication challenges, then checks
 * conversations, messages, queries, the sync log or session teardown. login registers the
 * listener, connects and waits through await until authentication either succeeds or fails. await
 * pumps the main looper, so listener callbacks run while the test thread waits. Every client
 * created is recorded so tearDown can stop it, and setUp sets the endpoint property before any
 * client is built.
 */
package com.calroto.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import com.calroto.sdk.exceptions.LayerConversationException;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.listeners.LayerAuthenticationListener;
import com.calroto.sdk.listeners.LayerConnectionListener;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Identity;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.messaging.MessageOptions;
import com.calroto.sdk.messaging.PushNotificationPayload;
import com.calroto.sdk.query.CompoundPredicate;
import com.calroto.sdk.query.Predicate;
import com.calroto.sdk.query.Query;
import com.calroto.sdk.query.Queryable;
import com.calroto.sdk.query.SortDescriptor;
import com.calroto.sdk.internal.persistence.Transactions;
import com.calroto.sdk.internal.sync.SyncableChange;
import com.calroto.transport.MessagingStandIn;
import com.solderia.hater.services.Fixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.function.BooleanSupplier;

/**
 * The SDK's public API against the messaging service's stand-in: the rules beneath the app's jobs (which
 * LayerChatServiceTest runs through the app's service).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayerClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A fresh random app id per test instance gives each test its own database, because the
     * store's file name is built from this id's last path segment.
     */
    private final String appId = "layer:///apps/staging/" + UUID.randomUUID();

    private final List<LayerClient> clients = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        System.setProperty(LayerClient.ENDPOINT_PROPERTY, MessagingStandIn.url());
    }

    /** The clients stop, so that none of their callbacks reaches a later test's main looper. */
    @After
    public void tearDown() throws Exception {
        // Runs even when a test's assertions fail, so every client login created is stopped.
        for (LayerClient client : clients) Fixture.stop(client);
    }

    /** Answers each challenge with a token signed for the user (as the backend's stand-in signs it) and records events. */
    static class Session implements LayerAuthenticationListener, LayerConnectionListener {
        final String user;
        /**
         * Holds the userId from the latest onAuthenticated; a test resets it to null to wait for a
         * fresh callback.
         */
        String authenticated;
        /**
         * Holds the last error from either authentication or connection; login's wait also ends on
         * it.
         */
        LayerException error;
        /**
         * Counts deauthentication callbacks rather than flagging them, so a test can require
         * exactly one.
         */
        int deauthenticated;

        Session(String user) {
            this.user = user;
        }

        @Override public void onAuthenticated(LayerClient client, String userId) { authenticated = userId; }
        @Override public void onDeauthenticated(LayerClient client) { deauthenticated++; }
        /**
         * Signs the issued nonce as this session's user; the refused-token test overrides this to
         * sign a different nonce.
         */
        @Override public void onAuthenticationChallenge(LayerClient client, String nonce) {
            client.answerAuthenticationChallenge(MessagingStandIn.sign(user, nonce));
        }
        @Override public void onAuthenticationError(LayerClient client, LayerException e) { error = e; }
        @Override public void onConnectionConnected(LayerClient client) {
            // Starts authentication on connect unless the client already has both an authenticated
            // user and an authenticated state.
            if (client.getAuthenticatedUser() == null || !client.isAuthenticated()) client.authenticate();
        }
        @Override public void onConnectionDisconnected(LayerClient client) { }
        @Override public void onConnectionError(LayerClient client, LayerException e) { error = e; }
    }

    private LayerClient login(Session session) {
        LayerClient client = LayerClient.newInstance(context, appId,
                new LayerClient.Options().setTelemetryEnabled(false).useFirebaseCloudMessaging(true));
        clients.add(client);
        client.registerAuthenticationListener(session).registerConnectionListener(session);
        client.connect();
        // Waits for either outcome and does not throw, so a refused login still returns the client
        // for the caller to inspect.
        await(() -> session.authenticated != null || session.error != null);
        return client;
    }

    private static void await(BooleanSupplier condition) {
        // Gives the condition a 10 second budget measured in wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Drains tasks queued on the main looper, so callbacks posted there can change the
            // condition before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure instead of continuing the loop.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Built afresh at each use; selects messages whose IS_UNREAD equals true.
     */
    private static Query<Message> unread() {
        return Query.builder(Message.class).predicate(new Predicate(Message.Property.IS_UNREAD, Predicate.Operator.EQUAL_TO, true)).build();
    }

    @Test
    public void distinctConversationsMessagesQueriesUnreadAndTheSyncLog() {
        Session alice = new Session("alice");
        LayerClient client = login(alice);
        assertNull(alice.error);
        assertEquals("alice", alice.authenticated);
        assertTrue(client.isConnected() && client.isAuthenticated());
        assertEquals("alice", client.getAuthenticatedUser().getUserId());

        // A conversation with user 7 has two participants, alice and 7, so removing alice must
        // succeed and leave 7.
        Conversation conversation = client.newConversationWithUserIds("7");
        HashSet<Identity> partner = new HashSet<>(conversation.getParticipants());
        assertTrue(partner.remove(client.getAuthenticatedUser()));
        assertEquals("7", partner.iterator().next().getUserId());
        // A second distinct conversation with the same participants is refused, and the exception
        // carries the existing conversation.
        try {
            client.newConversationWithUserIds("7");
            fail("a second distinct conversation");
        } catch (LayerConversationException e) {
            assertEquals(conversation, e.getConversation());
        }

        MessageOptions options = new MessageOptions().defaultPushNotificationPayload(new PushNotificationPayload.Builder().text("hater").build());
        Message first = client.newMessage(options, Collections.singletonList(client.newMessagePart("text/plain", "hi".getBytes(StandardCharsets.UTF_8))));
        conversation.send(first);
        conversation.send(client.newMessage(Arrays.asList(client.newMessagePart("application/x-card", new byte[]{1}),
                client.newMessagePart("text/plain", "card".getBytes(StandardCharsets.UTF_8)))));
        // Two sends give a total of 2, while alice's own messages count as read, so the unread
        // count is 0.
        assertEquals(Integer.valueOf(2), conversation.getTotalMessageCount());
        assertEquals(Long.valueOf(0), client.executeQueryForCount(unread()));
        // Sending a message that was already sent must fail with INVALID_ARGUMENT.
        try {
            conversation.send(first);
            fail("sent twice");
        } catch (LayerException expected) {
            assertEquals(LayerException.Type.INVALID_ARGUMENT, expected.getType());
        }

        // Read back in the conversation, newest first, and by part type excluding a message.
        List<Message> messages = client.executeQueryForObjects(Query.builder(Message.class)
                .predicate(new Predicate(Message.Property.CONVERSATION, Predicate.Operator.EQUAL_TO, conversation))
                .sortDescriptor(new SortDescriptor(Message.Property.POSITION, SortDescriptor.Order.DESCENDING)).build());
        // Sorting by POSITION descending puts the card message first at position 1 and "hi"
        // second; the card's part at index 1 is its text part.
        assertEquals(2, messages.size());
        assertEquals(1, messages.get(0).getPosition());
        assertEquals("card", new String(messages.get(0).getMessageParts().get(1).getData(), StandardCharsets.UTF_8));
        assertEquals(first.getId(), messages.get(1).getId());
        assertEquals("alice", messages.get(1).getSender().getUserId());
        // Excluding the first message by ID leaves only the card message, which also has a
        // text/plain part, so the AND count is 1.
        List<Predicate> predicates = Arrays.asList(new Predicate(Message.Property.ID, Predicate.Operator.NOT_EQUAL_TO, first.getId()),
                new Predicate(Message.Property.PART_MIME_TYPE, Predicate.Operator.EQUAL_TO, "text/plain"));
        assertEquals(Long.valueOf(1), client.executeQueryForCount(Query.builder(Message.class)
                .predicate(new CompoundPredicate(CompoundPredicate.Type.AND, predicates)).build()));
        // IDENTIFIERS returns conversation ids, not objects, so the result compares equal to a
        // list holding the one id.
        List<?> ids = client.executeQuery(Query.builder(Conversation.class)
                .predicate(new Predicate(Conversation.Property.PARTICIPANTS, Predicate.Operator.EQUAL_TO, "7")).build(), Query.ResultType.IDENTIFIERS);
        assertEquals(Collections.singletonList(conversation.getId()), ids);

        // Local changes are logged for the sync engine.
        Transactions store = new Transactions(context, "layer-" + Uri.parse(appId).getLastPathSegment() + "-alice.db", "alice");
        List<SyncableChange> logged = store.getSyncableChanges();
        assertTrue(logged.stream().anyMatch(c -> c.getTable() == SyncableChange.SyncableTable.MESSAGES && c.getType() == SyncableChange.ChangeType.INSERT));

        // Another user's message, as the sync engine stores it, is unread until marked read.
        SQLiteDatabase db = store.beginTransaction();
        ContentValues v = new ContentValues();
        v.put("object_identifier", UUID.randomUUID().toString());
        v.put("type", 0);
        // Takes the conversation's database id; this database holds only the one conversation
        // created above.
        v.put("conversation_database_identifier", store.queryId("SELECT database_identifier FROM conversations"));
        v.put("user_id", "7");
        v.put("message_index", 2);
        db.insertOrThrow("messages", null, v);
        // Marks the transaction successful so it commits on end instead of rolling back.
        db.setTransactionSuccessful();
        store.endTransaction(db);
        // The inserted row is unread because its sender is 7, not alice.
        assertEquals(Integer.valueOf(1), conversation.getTotalUnreadMessageCount());
        List<Message> unread = client.executeQueryForObjects(unread());
        assertEquals("7", unread.get(0).getSender().getUserId());
        // Marking it read drops the unread count from 1 to 0, while the total is 3: two sent plus
        // one inserted.
        unread.get(0).markAsRead();
        assertEquals(Long.valueOf(0), client.executeQueryForCount(unread()));
        assertEquals(Integer.valueOf(3), conversation.getTotalMessageCount());

        // Content that is stored is available at once.
        Queryable[] found = new Queryable[1];
        // The conversation is already stored, so the callback must report it; any failure callback
        // fails the test.
        client.waitForContent(conversation.getId(), new LayerClient.ContentAvailableCallback() {
            @Override public void onContentAvailable(LayerClient c, Queryable object) { found[0] = object; }
            @Override public void onContentFailed(LayerClient c, Uri uri, Exception e) { fail(); }
        });
        await(() -> found[0] != null);
        assertEquals(conversation, found[0]);

        // Releases the store this test opened on alice's database.
        store.close();
    }

    /** A challenge answered again while authenticated ends the first session's push poll, so none runs on after logout. */
    @Test
    public void reauthenticationLeavesNoPushPollRunningAfterLogout() throws Exception {
        Session bob = new Session("bob");
        LayerClient client = login(bob);
        // Takes the ScheduledFuture the client holds after the first login, treated here as that
        // session's push poll.
        ScheduledFuture<?> firstPoll = Fixture.injected(client, ScheduledFuture.class);
        assertNotNull(firstPoll);
        // Cleared so the wait below ends only on the second authentication's callback.
        bob.authenticated = null;
        client.authenticate();
        await(() -> bob.authenticated != null);
        // The wait below requires exactly one deauthentication callback.
        client.deauthenticate(LayerClient.DeauthenticationAction.KEEP_LOCAL_DATA);
        await(() -> bob.deauthenticated == 1);
        // The first session's poll must be cancelled, even though a second authentication ran
        // before logout.
        assertTrue(firstPoll.isCancelled());
    }

    @Test
    public void refusedIdentityTokenLeavesClientUnauthenticated() {
        Session mallory = new Session("mallory") {
            @Override public void onAuthenticationChallenge(LayerClient client, String nonce) {
                client.answerAuthenticationChallenge(MessagingStandIn.sign(user, nonce + "x"));
            }
        };
        // login returns once the error arrives, because its wait accepts either outcome.
        LayerClient client = login(mallory);
        assertNotNull(mallory.error);
        assertEquals(LayerException.Type.UNAUTHORIZED, mallory.error.getType());
        assertFalse(client.isAuthenticated());
        // Without an authenticated user, creating a conversation must throw NOT_AUTHENTICATED
        // rather than succeed.
        try {
            client.newConversationWithUserIds("7");
            fail("conversation without a user");
        } catch (LayerException e) {
            assertEquals(LayerException.Type.NOT_AUTHENTICATED, e.getType());
        }
    }
}
