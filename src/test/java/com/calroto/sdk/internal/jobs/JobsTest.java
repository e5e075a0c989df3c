/*
 * Runs the SDK's job tasks against MessagingStandIn's endpoints and checks each task's end state
 * and its side effects. Each test builds a task from null and an args object, then passes it
 * through run, which builds and runs it synchronously on the test thread. Outcomes are read from
 * the task state and from the object the job worked on: an Authentication, a ConfigClient with its
 * recording listener, or a TransportClient's pending push count. A failure is recognised by an
 * early-finished state together with a queued message naming LayerException. Tests share the
 * service's state, so the push test gives its users random suffixes.
 */
package com.calroto.sdk.internal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.internal.TestSession;
import com.calroto.sdk.internal.UriRequest;
import com.calroto.sdk.internal.config.ConfigListener;
import com.calroto.sdk.internal.config.PreferenceConfig;
import com.calroto.task.core.Task;
import com.calroto.transport.MessagingStandIn;
import com.calroto.transport.auth.Authentication;
import com.calroto.transport.config.ClientConfig;
import com.calroto.transport.config.ConfigClient;
import com.calroto.transport.config.ServerConfig;
import com.calroto.transport.endpoint.HttpCall;
import com.calroto.transport.errors.SyncEvent;
import com.calroto.transport.errors.TransportCallback;
import com.calroto.transport.errors.TransportClient;
import com.calroto.transport.errors.TransportException;
import com.calroto.transport.logging.UuidConverter;
import com.calroto.transport.thrift.sync.Stream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;


/** The SDK's jobs, run against the messaging service's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JobsTest {

    /**
     * Every task given here must be a CompositeTask, or the cast throws ClassCastException. build
     * must come before run, so the task's parts exist when it executes.
     */
    private static <T extends Task> T run(T task) {
        ((com.calroto.task.core.CompositeTask) task).build();
        task.run();
        return task;
    }

    /** Asserts that the task failed with a LayerException. */
    private static void assertFailed(Task task) {
        // Only the head of the message queue is checked, so a failure without any queued message
        // would throw NullPointerException here rather than fail the assertion.
        assertEquals(Task.STATE_EARLY_FINISHED, task.getState());
        assertTrue(task.getMessages().peek().toString().contains(LayerException.class.getName()));
    }

    @Test
    public void challengeAnswerOpensSessionOnlyForTokenSignedForItsNonce() throws Exception {
        // Nonces come from the service and are tied to one challenge each, so this test requests
        // its own pair rather than reusing any.
        Authentication auth = new Authentication(MessagingStandIn.urls(), MessagingStandIn.headers());
        String nonce = auth.requestNonce();
        String otherNonce = auth.requestNonce();

        // Signs a value the service never issued (the second nonce plus "x"), so the answer must
        // be rejected even though the signer is valid.
        ChallengeAnswerTask wrongNonce = run(new ChallengeAnswerTask(null,
                new ChallengeAnswerArgs(auth, MessagingStandIn.sign("alice", otherNonce + "x"))));
        assertFailed(wrongNonce);
        String forged = MessagingStandIn.sign("alice", nonce);
        // Replaces the last two characters of a valid token so its final character always changes:
        // a token ending in "A" gets "BB", any other gets "AA". The signature no longer matches
        // and the answer must fail.
        forged = forged.substring(0, forged.length() - 2) + (forged.endsWith("A") ? "BB" : "AA");
        assertFailed(run(new ChallengeAnswerTask(null, new ChallengeAnswerArgs(auth, forged))));
        // Neither rejected answer may leave a session token behind on the Authentication.
        assertNull(auth.getSessionToken());

        // Only the token signed for the first nonce is accepted, and it sets both the user id and
        // the session token.
        Task ok = run(new ChallengeAnswerTask(null, new ChallengeAnswerArgs(auth, MessagingStandIn.sign("alice", nonce))));
        assertEquals(Task.STATE_ALL_DONE, ok.getState());
        assertEquals("alice", auth.getUserId());
        assertNotNull(auth.getSessionToken());
        // A nonce answers one challenge only.
        Authentication again = new Authentication(MessagingStandIn.urls(), MessagingStandIn.headers());
        // A fresh Authentication that reuses the already answered nonce, even signed for another
        // user, must fail.
        assertFailed(run(new ChallengeAnswerTask(null, new ChallengeAnswerArgs(again, MessagingStandIn.sign("bob", nonce)))));
    }

    /**
     * Serves as both ConfigListener and SessionState, so one object can be passed in both places
     * of ConfigFetchArgs. It keeps the last updated and fetched configs and counts change
     * notifications. A config error throws AssertionError, so any failed fetch fails the test.
     */
    static final class RecordingListener extends TestSession implements ConfigListener {
        ServerConfig updated, fetched;
        int changes;

        @Override public void onConfigUpdated(ServerConfig config) { updated = config; }
        @Override public void onConfigFetched(ServerConfig config) { fetched = config; }
        @Override public void onConfigError(IOException e) { throw new AssertionError(e); }
        @Override public void onConfigChanged() { changes++; }
        /**
         * Overrides the parent's values with null; the config jobs here do not need an app id or a
         * context.
         */
        @Override public java.util.UUID getAppId() { return null; }
        @Override public Context getContext() { return null; }
    }

    private static PreferenceConfig preferenceConfig(URL configUrl) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The fallback has one header, X-Fallback, and one value, fallback=yes, so tests can tell
        // whether a loaded config came from the fallback or from a saved one.
        ClientConfig fallback = new ClientConfig(new JSONObject("{\"X-Fallback\":\"1\"}"), Collections.singletonMap("fallback", "yes"));
        // A null configUrl gives a store with no remote source, as the preference test relies on.
        return new PreferenceConfig(context, fallback, new UriRequest(Uri.parse(MessagingStandIn.url()), "1.0", "test", null), configUrl);
    }

    private static void setServerConfig(String lines) throws Exception {
        // Sends newline-separated key=value lines as text/plain to MessagingStandIn's config
        // endpoint; a "header." prefix, as in header.X-Sync, makes the entry show up among the
        // headers.
        HttpCall call = HttpCall.execute("POST", new URL(MessagingStandIn.url() + "config"), null, null, "text/plain",
                lines.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, call.status);
    }

    @Test
    public void configFetchRunsOnlyWithCacheThenMergesCachesAndNotifies() throws Exception {
        PreferenceConfig store = preferenceConfig(new URL(MessagingStandIn.url() + "config"));
        ConfigClient client = new ConfigClient(store);
        RecordingListener listener = new RecordingListener();

        // Nothing cached yet: nothing is fetched and nobody is told.
        run(new ConfigFetchTask(null, new ConfigFetchArgs(client, listener, listener)));
        // With nothing cached, the task must not fetch at all, so onConfigFetched is never called.
        assertNull(listener.fetched);

        setServerConfig("a=1\nshared=server-old");
        // Seeds the cache with the service's first config merged into a local version-0 config
        // holding local=kept, so the later fetch has a baseline to merge into.
        client.cacheConfig(client.merge(client.fetchConfig(), new ServerConfig(0, new JSONObject(), Collections.singletonMap("local", "kept"))));
        // Changes shared and adds a header on the service after caching, so the next fetch differs
        // from the cache.
        setServerConfig("shared=server-new\nheader.X-Sync=on");

        Task task = run(new ConfigFetchTask(null, new ConfigFetchArgs(client, listener, listener)));
        assertEquals(Task.STATE_ALL_DONE, task.getState());
        // One change notification alongside the update: server values win for shared keys,
        // local-only keys survive the merge, and the new header arrives.
        assertEquals(1, listener.changes);
        assertEquals("server-new", listener.updated.get("shared"));
        assertEquals("kept", listener.updated.get("local"));
        assertEquals("on", listener.updated.getHeaders().getString("X-Sync"));
        ServerConfig cached = client.getCachedConfig();
        assertEquals(listener.updated.getVersion(), cached.getVersion());
        assertEquals("server-new", cached.get("shared"));
        // The cache now holds the merged result, including a=1 from the first service config that
        // the second one no longer lists.
        assertEquals("1", cached.get("a"));

        // Unchanged on the service: fetched and reported, but not updated again.
        listener.updated = null;
        // The service has not changed since the last fetch, so onConfigFetched is still called but
        // onConfigUpdated and onConfigChanged are not; changes stays at 1.
        run(new ConfigFetchTask(null, new ConfigFetchArgs(client, listener, listener)));
        assertNull(listener.updated);
        assertEquals(1, listener.changes);
        assertEquals(cached.getVersion(), listener.fetched.getVersion());
    }

    @Test
    public void preferenceConfigSavesAndLoadsClientConfig() throws Exception {
        PreferenceConfig store = preferenceConfig(null);
        // Before anything is saved, loading gives the fallback, and no remote config exists
        // without a config URL.
        assertEquals("yes", store.loadConfig().get("fallback"));
        assertNull(store.fetchRemoteConfig());

        Map<String, String> values = new HashMap<>();
        values.put("k", "v");
        store.saveConfig(new ServerConfig(7, new JSONObject("{\"H\":\"x\"}"), values));
        ClientConfig loaded = store.loadConfig();
        // Once saved, loading returns the ServerConfig with its version, values and headers, and
        // the fallback's values are no longer present.
        assertTrue(loaded instanceof ServerConfig);
        assertEquals(7, ((ServerConfig) loaded).getVersion());
        assertEquals("v", loaded.get("k"));
        assertEquals("x", loaded.getHeaders().getString("H"));
        assertNull(loaded.get("fallback"));
    }

    @Test
    public void pushBeginQueuesOthersEventsDrainEmptiesCancelEnds() throws Exception {
        String alice = "alice-" + UUID.randomUUID(), bob = "bob-" + UUID.randomUUID();
        TransportClient aliceClient = new TransportClient(MessagingStandIn.urls(), MessagingStandIn.headers(), MessagingStandIn.login(alice));
        TransportClient bobClient = new TransportClient(MessagingStandIn.urls(), MessagingStandIn.headers(), MessagingStandIn.login(bob));
        // Before any begin, the pending count is null rather than zero, which separates "not
        // listening" from "nothing pending".
        assertNull(aliceClient.getPendingPushCount());

        assertEquals(Task.STATE_ALL_DONE, run(new PushBeginTask(null, new PushBeginArgs(aliceClient))).getState());
        assertEquals(Integer.valueOf(0), aliceClient.getPendingPushCount());
        UUID stream = UUID.randomUUID();
        Stream created = new Stream();
        created.streamId = ByteBuffer.wrap(UuidConverter.fromUuid(stream));
        // Bob creates the stream with alice as a member, so his events are pushed to her.
        bobClient.createStream(created, Collections.singleton(alice));
        post(bobClient, stream);
        post(bobClient, stream);
        post(aliceClient, stream); // her own event is no push for her
        // Only bob's two events count for alice; her own post adds nothing.
        assertEquals(Integer.valueOf(2), aliceClient.getPendingPushCount());

        // Draining empties the queue but keeps push open, so the count is 0, not null.
        assertEquals(Task.STATE_ALL_DONE, run(new PushDrainTask(null, new PushDrainArgs(aliceClient))).getState());
        assertEquals(Integer.valueOf(0), aliceClient.getPendingPushCount());

        assertEquals(Task.STATE_ALL_DONE, run(new PushCancelTask(null, new PushCancelArgs(aliceClient))).getState());
        // Cancelling returns the count to null, and later posts from bob no longer queue anything
        // for alice.
        assertNull(aliceClient.getPendingPushCount());
        post(bobClient, stream);
        assertNull(aliceClient.getPendingPushCount());
        // Cancelling what is not begun fails.
        assertFailed(run(new PushCancelTask(null, new PushCancelArgs(aliceClient))));
    }

    /**
     * Posts one event and waits for the asynchronous callback, polling 200 times at 10 ms, about
     * two seconds in all. One-element arrays give the anonymous callback somewhere to write that
     * the method can read. A reported error is rethrown; if neither callback fires in time, null
     * is returned.
     */
    private static SyncEvent post(TransportClient client, UUID stream) throws Exception {
        final SyncEvent[] out = new SyncEvent[1];
        final TransportException[] error = new TransportException[1];
        client.postEvent(stream, new SyncEvent(), new TransportCallback<SyncEvent>() {
            @Override public void onSuccess(SyncEvent result) { out[0] = result; }
            @Override public void onError(TransportException e) { error[0] = e; }
        });
        for (int i = 0; i < 200 && out[0] == null && error[0] == null; i++) Thread.sleep(10);
        if (error[0] != null) throw error[0];
        return out[0];
    }
}
