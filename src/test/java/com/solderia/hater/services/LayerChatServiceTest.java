/*
 * Tests LayerChatService end to end against the backend and the messaging service: each test logs
 * users in through Fixture, connects a chat for each with chatOf, acts on one side and then polls
 * the other side with waitFor until push and sync have delivered. setUp resets the fixture and
 * points LayerClient at MessagingStandIn's URL before any chat is built. Every connected chat is
 * kept in chats so that tearDown can stop each one before the fixture's own teardown.
 * Fixture.session always holds the user who logged in last, so each test reads a user's id
 * straight after that user's chatOf call.
 */
package com.solderia.hater.services;

import static com.solderia.hater.services.Fixture.auth;
import static com.solderia.hater.services.Fixture.facebookLogin;
import static com.solderia.hater.services.Fixture.session;
import static com.solderia.hater.services.Fixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.app.JobRunner;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.query.Predicate;
import com.calroto.sdk.query.Query;
import com.calroto.sdk.query.SortDescriptor;
import com.calroto.sdk.services.LayerReceiver;
import com.calroto.transport.MessagingStandIn;
import com.solderia.hater.models.TextMessage;
import com.solderia.hater.models.enums.MIMEType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's chat service between two users of the backend's and the messaging service's stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobRunner.CapturingJobScheduler.class)
public class LayerChatServiceTest {

    @Before
    public void setUp() throws Exception {
        Fixture.setUp();
        // This is set after Fixture.setUp and before any chatOf in a test, so every client a test
        // creates is configured while the property holds this URL.
        System.setProperty(LayerClient.ENDPOINT_PROPERTY, MessagingStandIn.url());
    }

    /**
     * Holds every chat made by chatOf, in creation order.
     */
    private final List<LayerChatService> chats = new CopyOnWriteArrayList<>();

    /** The chats stop syncing, so that none of their callbacks reaches a later test's main looper. */
    @After
    public void tearDown() throws Exception {
        // Chats are stopped before Fixture.tearDown, while the fixture they were built from still
        // exists.
        for (LayerChatService chat : chats) Fixture.stop(chat);
        Fixture.tearDown();
    }

    /** Logs a new user in to the backend and connects their chat, which authenticates with the backend's identity token. */
    private LayerChatService chatOf(String facebookId) throws Exception {
        facebookLogin(facebookId);
        // The lambdas read Fixture's static auth and session fields each time they are called, not
        // when the chat is built. A later login for another user therefore changes what an earlier
        // chat's suppliers return.
        LayerChatService chat = new LayerChatService(Fixture.app, () -> auth, () -> session);
        chats.add(chat);
        chat.connect();
        // connect is asynchronous, so this waits for authentication to finish; callers can then
        // query the client at once.
        waitFor(() -> chat.getClient().isAuthenticated());
        return chat;
    }

    /**
     * Builds a query for one conversation's messages with the highest position first, so index 0
     * of the result is the newest message.
     */
    private static Query<Message> messagesOf(Uri conversation) {
        return Query.builder(Message.class)
                .predicate(new Predicate(Message.Property.CONVERSATION, Predicate.Operator.EQUAL_TO, conversation))
                .sortDescriptor(new SortDescriptor(Message.Property.POSITION, SortDescriptor.Order.DESCENDING)).build();
    }

    @Test
    public void aMessageReachesTheOtherUserThroughPushAndSyncAndIsReadThere() throws Exception {
        LayerChatService alice = chatOf("alice" + System.nanoTime());
        // This is read before the next login replaces the session's current user.
        int aliceId = session.getCurrentUser().getUserId();
        LayerChatService bob = chatOf("bob" + System.nanoTime());
        int bobId = session.getCurrentUser().getUserId();
        // The messaging client's authenticated user id is the backend's integer id written as a
        // string.
        assertEquals(String.valueOf(bobId), bob.getClient().getAuthenticatedUser().getUserId());
        // Beside the app's receiver (LayerReceiverImpl, on the app's own chat), one like it listens here.
        List<Intent> pushes = new CopyOnWriteArrayList<>();
        IntentFilter filter = new IntentFilter(LayerClient.ACTION_PUSH);
        filter.addCategory(Fixture.app.getPackageName());
        // The receiver matches the push action under the app's package category. It calls super
        // first so the SDK still handles each push, then records the intent.
        Fixture.app.registerReceiver(new LayerReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                pushes.add(intent);
            }
        }, filter);

        Fixture.Result<Uri> started = new Fixture.Result<>();
        alice.startConversationWithCallback(bobId, started);
        Uri conversation = started.get();
        assertEquals(bobId, alice.getOtherUserId(conversation));
        alice.sendMessage(conversation, new TextMessage("hi bob"), "Alice");
        // The count is 2: the empty first message that starting the conversation creates, plus "hi
        // bob".
        assertEquals(2, alice.getMessageCount(conversation));

        // Bob's client syncs only on its pushes (after its first pass): a push for each message brings the conversation in.
        waitFor(() -> bob.getUnreadCount() == 2);
        // Bob is a new user, so his only conversation is this one; with IDENTIFIERS the query
        // returns its Uri.
        Uri received = (Uri) bob.getClient().executeQuery(Query.builder(Conversation.class).build(), Query.ResultType.IDENTIFIERS).get(0);
        assertEquals(aliceId, bob.getOtherUserId(received));
        assertEquals(2, bob.getMessageCount(received));
        assertNotNull(bob.getLastSyncTime());
        // One push arrives per message, so index 1 is the push for the second message, the text.
        waitFor(() -> pushes.size() == 2);
        assertEquals(received, pushes.get(1).getParcelableExtra("layer-conversation-id"));
        Uri pushed = pushes.get(1).getParcelableExtra("layer-message-id");

        // Newest first, in the order they were sent (the text after the conversation's empty first message); and the
        // sender's text messages only (sync carries a message's first part as text).
        List<Message> messages = bob.getClient().executeQueryForObjects(messagesOf(received));
        // With the descending position sort, the first element holds the larger position.
        assertTrue(messages.get(0).getPosition() > messages.get(1).getPosition());
        // The newest message must be the one that the last push named.
        assertEquals(messages.get(0).getId(), pushed);
        assertEquals("hi bob", new String(messages.get(0).getMessageParts().get(0).getData(), StandardCharsets.UTF_8));
        // The query has no conversation predicate, so it counts text parts across all of Alice's
        // local messages; the result is 1 because her only conversation holds one text.
        assertEquals(Long.valueOf(1), alice.getClient().executeQueryForCount(Query.builder(Message.class)
                .predicate(new Predicate(Message.Property.PART_MIME_TYPE, Predicate.Operator.EQUAL_TO, MIMEType.TEXT_PLAIN.getRawValue())).build()));
        for (Message message : messages) message.markAsRead();
        // This is asserted without waiting, so marking messages read updates the unread count
        // locally at once.
        assertEquals(Long.valueOf(0), bob.getUnreadCount());
    }

    @Test
    public void aLongMessageTravelsThroughTheContentStoreAndArrivesWhole() throws Exception {
        LayerChatService erin = chatOf("erin" + System.nanoTime());
        int erinId = session.getCurrentUser().getUserId();
        LayerChatService frank = chatOf("frank" + System.nanoTime());
        Fixture.Result<Uri> started = new Fixture.Result<>();
        // Frank starts the conversation with Erin, who only receives in this test.
        frank.startConversationWithCallback(erinId, started);
        Uri conversation = started.get();
        StringBuilder text = new StringBuilder();
        while (text.length() < 5000) text.append("I hate waiting in line ").append(text.length()).append(". ");
        frank.sendMessage(conversation, new TextMessage(text.toString()), "Frank");

        Query<Message> texts = Query.builder(Message.class).predicate(new Predicate(Message.Property.PART_MIME_TYPE,
                Predicate.Operator.EQUAL_TO, MIMEType.TEXT_PLAIN.getRawValue())).build();
        // This returns the first non-null data of a text/plain part on Erin's client, and null
        // until the content has arrived.
        java.util.function.Supplier<byte[]> received = () -> erin.getClient().executeQueryForObjects(texts).stream()
                .map(m -> m.getMessageParts().get(0).getData()).filter(java.util.Objects::nonNull).findFirst().orElse(null);
        waitFor(() -> received.get() != null);
        // The check uses contains rather than equals, so it passes as long as the whole text
        // appears in the received part.
        assertTrue(new String(received.get(), StandardCharsets.UTF_8).contains(text));
        // The content went by the messaging service's content store, under the sender's part id.
        com.calroto.sdk.messaging.MessagePart sent = frank.getClient().executeQueryForObjects(texts).get(0).getMessageParts().get(0);
        // The URL is the messaging service's base URL plus "content/" plus the last path segment
        // of the sender's part id.
        java.net.HttpURLConnection stored = (java.net.HttpURLConnection) new java.net.URL(MessagingStandIn.url() + "content/" + sent.getId().getLastPathSegment()).openConnection();
        assertEquals(200, stored.getResponseCode());
        // The stored content must be exactly as long as the part's data on the sender's side.
        assertEquals(sent.getData().length, stored.getContentLength());
    }

    @Test
    public void deletedConversationIsGoneAndLocalDataOutlastsDeauthentication() throws Exception {
        LayerChatService dave = chatOf("dave" + System.nanoTime());
        int daveId = session.getCurrentUser().getUserId();
        LayerChatService carol = chatOf("carol" + System.nanoTime());
        Fixture.Result<Uri> started = new Fixture.Result<>();
        carol.startConversationWithCallback(daveId, started);
        Uri kept = started.get();
        // This second conversation leaves Carol with two conversations, one of which is not shared
        // with Dave.
        carol.startConversation(8);

        carol.deauthenticate();
        waitFor(() -> !carol.getClient().isAuthenticated());
        carol.connect();
        waitFor(() -> carol.getClient().isAuthenticated());
        // After deauthenticating and reconnecting, the kept conversation still has its single
        // first message, read from local data.
        assertEquals(1, carol.getMessageCount(kept));

        List<Conversation> conversations = carol.getClient().executeQueryForObjects(Query.builder(Conversation.class).build());
        assertEquals(2, conversations.size());
        // The test waits until Dave holds the conversation, so his count dropping to 0 later comes
        // from the deletion.
        waitFor(() -> dave.getClient().executeQueryForCount(Query.builder(Conversation.class).build()) == 1);
        carol.deleteConversation(kept);
        // getConversation still returns the deleted conversation, flagged as deleted, while the
        // query below leaves it out.
        assertTrue(carol.getClient().getConversation(kept).isDeleted());
        assertEquals(1, carol.getClient().executeQueryForObjects(Query.builder(Conversation.class).build()).size());
        // Across Carol's store, no more than one message may remain after the kept conversation's
        // messages are gone.
        assertFalse(carol.getClient().executeQueryForCount(Query.builder(Message.class).build()) > 1);
        // Deleted for all participants: Dave's client, pushed by the service, removes it too.
        waitFor(() -> dave.getClient().executeQueryForCount(Query.builder(Conversation.class).build()) == 0);
    }
}
