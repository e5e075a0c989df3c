package com.calroto.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.calroto.sdk.exceptions.LayerConversationException;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.internal.ErrorHandler;
import com.calroto.sdk.internal.SessionState;
import com.calroto.sdk.internal.UriRequest;
import com.calroto.sdk.internal.config.PreferenceConfig;
import com.calroto.sdk.internal.jobs.ChallengeAnswerArgs;
import com.calroto.sdk.internal.jobs.ChallengeAnswerTask;
import com.calroto.sdk.internal.jobs.ConfigFetchArgs;
import com.calroto.sdk.internal.jobs.ConfigFetchTask;
import com.calroto.sdk.internal.jobs.PushBeginArgs;
import com.calroto.sdk.internal.jobs.PushBeginTask;
import com.calroto.sdk.internal.jobs.PushCancelArgs;
import com.calroto.sdk.internal.jobs.PushCancelTask;
import com.calroto.sdk.internal.jobs.PushDrainArgs;
import com.calroto.sdk.internal.jobs.PushDrainTask;
import com.calroto.sdk.internal.listeners.Listener;
import com.calroto.sdk.internal.messaging.LocalModel;
import com.calroto.sdk.internal.content.model.MessageRecord;
import com.calroto.sdk.internal.messaging.MessagePartImpl;
import com.calroto.sdk.internal.persistence.Transactions;
import com.calroto.sdk.internal.sync.SyncEngine;
import com.calroto.sdk.internal.sync.SyncMode;
import com.calroto.sdk.internal.sync.SyncResults;
import com.calroto.sdk.internal.persistence.query.Queries;
import com.calroto.sdk.internal.sync.query.ModelConverter;
import com.calroto.sdk.internal.telemetry.TelemetryManager;
import com.calroto.sdk.internal.transfer.ContentCache;
import com.calroto.sdk.internal.transfer.DefaultTransferConfig;
import com.calroto.sdk.internal.transfer.HttpTransferClient;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.sdk.listeners.LayerAuthenticationListener;
import com.calroto.sdk.listeners.LayerConnectionListener;
import com.calroto.sdk.listeners.LayerSyncListener;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Identity;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.messaging.MessageOptions;
import com.calroto.sdk.messaging.MessagePart;
import com.calroto.sdk.query.Predicate;
import com.calroto.sdk.query.Query;
import com.calroto.sdk.query.Queryable;
import com.calroto.task.core.CompositeTask;
import com.calroto.task.core.Task;
import com.calroto.task.executor.TaskExecutor;
import com.calroto.transport.auth.Authentication;
import com.calroto.transport.config.ClientConfig;
import com.calroto.transport.config.ConfigClient;
import com.calroto.transport.endpoint.EndpointUrls;
import com.calroto.transport.errors.AppHeaders;
import com.calroto.transport.errors.SyncEvent;
import com.calroto.transport.errors.TransportCallback;
import com.calroto.transport.errors.TransportClient;
import com.calroto.transport.errors.TransportException;
import com.calroto.transport.thrift.sync.EventType;

import org.json.JSONObject;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The messaging SDK's client, one per app id: connects to the messaging service, authenticates a user through the
 * challenge (the app answers the nonce with an identity token its backend signed), and gives the user's
 * conversations and messages from the local store, which the sync engine keeps in step with the service.
 * Listeners are called on the main thread. While authenticated, the client begins push and polls the service for
 * pushes (the stand-in for a push channel): each starts a sync, and is broadcast to the app as PUSH once its conversation is stored. The service's address is the setting calroto.sdk.endpoint (a system
 * property), by default the messaging service's stand-in on this machine.
 */
public class LayerClient implements SessionState {
    public static final String ENDPOINT_PROPERTY = "calroto.sdk.endpoint";
    private static final String VERSION = "1.0.0";
    private static final long CONTENT_TIMEOUT_MS = 30000;
    private static final long PUSH_POLL_MS = 500;
    private static final int CONTENT_RETRIES = 30;
    public static final String ACTION_PUSH = "com.calroto.sdk.PUSH";

    public enum DeauthenticationAction {
        KEEP_LOCAL_DATA,
        CLEAR_LOCAL_DATA
    }

    public enum DeletionMode {
        ALL_PARTICIPANTS,
        ALL_MY_DEVICES
    }

    public static class Options {
        /** How much of a conversation's past a client fetches when it first learns of it. */
        public enum HistoricSyncPolicy {
            FROM_LAST_MESSAGE,
            ALL_MESSAGES
        }

        boolean telemetryEnabled = true;
        boolean firebaseCloudMessaging;

        public Options setTelemetryEnabled(boolean enabled) {
            telemetryEnabled = enabled;
            return this;
        }

        public Options useFirebaseCloudMessaging(boolean use) {
            firebaseCloudMessaging = use;
            return this;
        }

        public HistoricSyncPolicy getHistoricSyncPolicy() {
            return HistoricSyncPolicy.FROM_LAST_MESSAGE;
        }
    }

    /** Told when an object is in the local store, or that it did not arrive in time. */
    public interface ContentAvailableCallback {
        void onContentAvailable(LayerClient client, Queryable object);

        void onContentFailed(LayerClient client, Uri uri, Exception e);

        /** Marks a callback to be called on a background thread. */
        interface BackgroundThread extends ContentAvailableCallback {
        }
    }

    private final Context context;
    private final UUID appId;
    private final Options options;
    private final EndpointUrls urls;
    private final AppHeaders headers;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final List<LayerAuthenticationListener> authenticationListeners = new CopyOnWriteArrayList<>();
    private final List<LayerConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    final List<LayerSyncListener> syncListeners = new CopyOnWriteArrayList<>();
    private volatile boolean connected;
    private volatile Authentication authentication;
    private volatile TransportClient transportClient;
    private volatile LocalModel model;
    private volatile SyncEngine engine;
    private volatile ScheduledFuture<?> pushPoll;
    /** Pushed messages whose conversation is not yet in the local store: broadcast once a sync pass has brought it. */
    private final List<SyncEvent> pushed = new CopyOnWriteArrayList<>();
    private final ErrorHandler errorHandler = new ErrorHandler();
    /** The users' stores, open while the client lives (a cancelled sync may still finish in one) unless their data is cleared. */
    private final Map<String, Transactions> stores = new ConcurrentHashMap<>();

    private LayerClient(Context context, UUID appId, Options options) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.options = options == null ? new Options() : options;
        final URL endpoint = endpoint();
        this.urls = new EndpointUrls() {
            @Override public URL getEndpointUrl() { return endpoint; }
            @Override public URL getEndpointSecureUrl() { return endpoint; }
            @Override public URL getSyncUrl() { return endpoint; }
            @Override public URL getSyncSecureUrl() { return endpoint; }
        };
        this.headers = new AppHeaders(appId, null, VERSION, this.context.getPackageName());
        // As the options say: schedules the upload job to the service's telemetry address, or cancels it and drops what was kept.
        TelemetryManager.init(this, this.options.telemetryEnabled, urlOf("telemetry").toString(), null, null);
    }

    /** A client for the app id: a UUID, or a Uri ending in one. */
    public static LayerClient newInstance(Context context, String appId, Options options) {
        return new LayerClient(context, UUID.fromString(Uri.parse(appId).getLastPathSegment()), options);
    }

    /** Nothing needs to be set up before a client is made; kept for the application's onCreate. */
    public static void applicationCreated(Application application) {
    }

    public static void setLoggingEnabled(Context context, boolean enabled) {
        SdkLog.setEnabled(enabled);
    }

    /** This SDK never logs message content, so private logging has nothing to switch. */
    public static void setPrivateLoggingEnabled(boolean enabled) {
    }

    public static String getVersion() {
        return VERSION;
    }

    private static URL endpoint() {
        try {
            return new URL(System.getProperty(ENDPOINT_PROPERTY, "http://localhost:7701/"));
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Bad " + ENDPOINT_PROPERTY, e);
        }
    }

    @Override
    public UUID getAppId() {
        return appId;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    @Override
    public void onConfigChanged() {
        if (SdkLog.isDebug()) SdkLog.debug("Client config changed");
    }

    // Listeners

    public LayerClient registerAuthenticationListener(LayerAuthenticationListener listener) {
        if (!authenticationListeners.contains(listener)) authenticationListeners.add(listener);
        return this;
    }

    public LayerClient unregisterAuthenticationListener(LayerAuthenticationListener listener) {
        authenticationListeners.remove(listener);
        return this;
    }

    public LayerClient registerConnectionListener(LayerConnectionListener listener) {
        if (!connectionListeners.contains(listener)) connectionListeners.add(listener);
        return this;
    }

    public LayerClient unregisterConnectionListener(LayerConnectionListener listener) {
        connectionListeners.remove(listener);
        return this;
    }

    public LayerClient registerSyncListener(LayerSyncListener listener) {
        if (!syncListeners.contains(listener)) syncListeners.add(listener);
        return this;
    }

    public LayerClient unregisterSyncListener(LayerSyncListener listener) {
        syncListeners.remove(listener);
        return this;
    }

    // Connection and authentication

    public boolean isConnected() {
        return connected;
    }

    public boolean isAuthenticated() {
        return model != null;
    }

    /** Refreshes the cached client config from the service (the config job), then counts as connected. */
    public void connect() {
        executor.execute(() -> {
            PreferenceConfig config = new PreferenceConfig(context, new ClientConfig(new JSONObject(), Collections.<String, String>emptyMap()),
                    new UriRequest(Uri.parse(urls.getEndpointUrl().toString()), VERSION, context.getPackageName(), null),
                    urlOf("config"));
            Task task = run(new ConfigFetchTask(null, new ConfigFetchArgs(new ConfigClient(config), null, this)));
            connected = task.getState() == Task.STATE_ALL_DONE;
            if (connected) requestSync();
            for (LayerConnectionListener listener : connectionListeners) {
                if (connected) post(() -> listener.onConnectionConnected(this));
                else post(() -> listener.onConnectionError(this, new LayerException(LayerException.Type.UNKNOWN, "Could not connect")));
            }
        });
    }

    /** Asks the service for a challenge; the authentication listeners get its nonce. */
    public void authenticate() {
        executor.execute(() -> {
            Authentication auth = new Authentication(urls, headers);
            try {
                String nonce = auth.requestNonce();
                authentication = auth;
                for (LayerAuthenticationListener listener : authenticationListeners) {
                    post(() -> listener.onAuthenticationChallenge(this, nonce));
                }
            } catch (Exception e) {
                authenticationError(new LayerException(LayerException.Type.UNKNOWN, "Could not request a challenge", e));
            }
        });
    }

    /** Answers the challenge with an identity token signed for its nonce; success opens the user's local store. */
    public void answerAuthenticationChallenge(String identityToken) {
        executor.execute(() -> {
            Authentication auth = authentication;
            if (auth == null) {
                authenticationError(new LayerException(LayerException.Type.UNAUTHORIZED, "No challenge to answer"));
                return;
            }
            if (run(new ChallengeAnswerTask(null, new ChallengeAnswerArgs(auth, identityToken))).getState() != Task.STATE_ALL_DONE) {
                authenticationError(new LayerException(LayerException.Type.UNAUTHORIZED, "Identity token refused"));
                return;
            }
            String userId = auth.getUserId();
            TransportClient transport = new TransportClient(urls, headers, auth);
            Transactions store = stores.computeIfAbsent(userId, id -> new Transactions(context, databaseName(id), id));
            String contentUrl = urlOf("content/").toString();
            ContentCache cache = new ContentCache(this, new DefaultTransferConfig(), store, contentFolder(userId), new HttpTransferClient(contentUrl));
            LocalModel local = new LocalModel(store, userId, this::requestSync, cache, contentUrl);
            if (pushPoll != null) pushPoll.cancel(false);
            if (engine != null) engine.cancel();
            if (model != null) model.closeContent();
            engine = new SyncEngine(transport, local.getStore(), new TaskExecutor(Executors.newCachedThreadPool()), local::getResolver,
                    syncCallbacks, null);
            transportClient = transport;
            model = local;
            for (LayerAuthenticationListener listener : authenticationListeners) {
                post(() -> listener.onAuthenticated(this, userId));
            }
            requestSync();
            transport.setPushReceiver(pushes);
            if (run(new PushBeginTask(null, new PushBeginArgs(transport))).getState() == Task.STATE_ALL_DONE) {
                pushPoll = executor.scheduleWithFixedDelay(() -> pollPush(transport), PUSH_POLL_MS, PUSH_POLL_MS, TimeUnit.MILLISECONDS);
            }
        });
    }

    /** Ends the session; the user's local store stays unless CLEAR_LOCAL_DATA. */
    public void deauthenticate(DeauthenticationAction action) {
        executor.execute(() -> {
            LocalModel current = model;
            SyncEngine sync = engine;
            TransportClient transport = transportClient;
            model = null;
            engine = null;
            transportClient = null;
            authentication = null;
            pushed.clear();
            if (pushPoll != null) pushPoll.cancel(false);
            if (sync != null) sync.cancel();
            if (current != null) current.closeContent();
            if (transport != null) run(new PushCancelTask(null, new PushCancelArgs(transport)));
            if (current != null && action == DeauthenticationAction.CLEAR_LOCAL_DATA) {
                stores.remove(current.getUserId()).close();
                context.deleteDatabase(databaseName(current.getUserId()));
                File[] files = contentFolder(current.getUserId()).listFiles();
                for (File file : files == null ? new File[0] : files) file.delete();
            }
            for (LayerAuthenticationListener listener : authenticationListeners) {
                post(() -> listener.onDeauthenticated(this));
            }
        });
    }

    public Identity getAuthenticatedUser() {
        LocalModel m = model;
        return m == null ? null : m.identity(m.getUserId());
    }

    // Conversations, messages and queries

    /** A new distinct conversation of the authenticated user with these users; throws when one exists already. */
    public Conversation newConversationWithUserIds(String... userIds) {
        LocalModel m = requireModel();
        Set<String> members = new LinkedHashSet<>();
        members.add(m.getUserId());
        members.addAll(Arrays.asList(userIds));
        Conversation existing = m.findDistinct(members);
        if (existing != null) {
            throw new LayerConversationException(LayerException.Type.DISTINCT_CONVERSATION_EXISTS, existing,
                    "A distinct conversation with these participants exists");
        }
        Conversation conversation = m.createConversation(members);
        requestSync();
        return conversation;
    }

    public Conversation getConversation(Uri id) {
        return requireModel().getConversation(id);
    }

    /** Queries read the authenticated user's local store; with no user signed in there is none, and they find nothing. */
    public <T extends Queryable> List executeQuery(Query<T> query, Query.ResultType resultType) {
        if (resultType == Query.ResultType.COUNT) return Collections.singletonList(executeQueryForCount(query));
        LocalModel m = model;
        return m == null ? new ArrayList<>() : m.query(query, resultType == Query.ResultType.OBJECTS);
    }

    public <T extends Queryable> List<T> executeQueryForObjects(Query<T> query) {
        LocalModel m = model;
        return m == null ? new ArrayList<>() : (List<T>) m.query(query, true);
    }

    public <T extends Queryable> Long executeQueryForCount(Query<T> query) {
        LocalModel m = model;
        return m == null ? 0L : m.count(query);
    }

    public Message newMessage(MessageOptions options, List<MessagePart> parts) {
        return new MessageRecord(requireModel().getResolver(), options, parts);
    }

    public Message newMessage(List<MessagePart> parts) {
        return newMessage(null, parts);
    }

    public MessagePart newMessagePart(String mimeType, byte[] data) {
        return new MessagePartImpl(mimeType, data);
    }

    /** Calls back once the conversation or message is in the local store, or after a timeout with CONTENT_NOT_FOUND. */
    public void waitForContent(Uri id, ContentAvailableCallback callback) {
        long deadline = System.currentTimeMillis() + CONTENT_TIMEOUT_MS;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LocalModel m = model;
                Queryable found = m == null ? null : find(m, id);
                boolean late = System.currentTimeMillis() > deadline;
                if (found == null && !late) {
                    executor.schedule(this, 100, TimeUnit.MILLISECONDS);
                    return;
                }
                Runnable answer = found != null ? () -> callback.onContentAvailable(LayerClient.this, found)
                        : () -> callback.onContentFailed(LayerClient.this, id, new LayerException(LayerException.Type.CONTENT_NOT_FOUND, "Not found: " + id));
                if (callback instanceof ContentAvailableCallback.BackgroundThread) answer.run();
                else main.post(answer);
            }
        });
    }

    private static Queryable find(LocalModel m, Uri id) {
        if ("conversations".equals(id.getPathSegments().get(0))) return m.getConversation(id);
        List<?> messages = m.query(Query.builder(Message.class).predicate(new Predicate(Message.Property.ID, Predicate.Operator.EQUAL_TO, id)).build(), true);
        return messages.isEmpty() ? null : (Queryable) messages.get(0);
    }

    // Internals

    /** Starts a sync pass, when authenticated, for the local changes to be sent (their rich content uploaded first) and the service's to be fetched. */
    void requestSync() {
        LocalModel m = model;
        SyncEngine sync = engine;
        if (sync == null) return;
        executor.execute(() -> {
            if (m != null) transferContent(m, CONTENT_RETRIES);
            sync.sync();
        });
    }

    /** Moves the model's rich content; what failed is tried again a second later, a number of times, while the model is current. */
    private void transferContent(LocalModel m, int retries) {
        if (model == m && !m.transferContent() && retries > 0) {
            executor.schedule(() -> transferContent(m, retries - 1), 1, TimeUnit.SECONDS);
        }
    }

    /** Drains the pushes waiting for this session, if any. */
    private void pollPush(TransportClient transport) {
        Integer pending = transport.getPendingPushCount();
        if (pending != null && pending > 0) run(new PushDrainTask(null, new PushDrainArgs(transport)));
    }

    /** Each pushed message is broadcast to the app's LayerReceiver once the sync that the pushes start has stored its conversation. */
    private final TransportCallback<List<SyncEvent>> pushes = new TransportCallback<List<SyncEvent>>() {
        @Override
        public void onSuccess(List<SyncEvent> events) {
            if (model == null) return;
            for (SyncEvent event : events) {
                if (event.type == EventType.MESSAGE) pushed.add(event);
            }
            requestSync();
        }

        @Override
        public void onError(TransportException e) {
        }
    };

    /** Broadcasts the pushed messages whose conversation is stored, naming the message and that local conversation. */
    private void broadcastPushes() {
        LocalModel m = model;
        if (m == null) return;
        for (SyncEvent event : pushed) {
            String streamId = event.getStreamId().toString();
            String[] local = m.row("SELECT object_identifier FROM conversations WHERE stream_id = ?", streamId);
            if (local == null) continue;
            pushed.remove(event);
            Intent push = new Intent(ACTION_PUSH).addCategory(context.getPackageName()).setPackage(context.getPackageName());
            push.putExtra("layer-conversation-id", Queries.uri("conversations", local[0]));
            push.putExtra("layer-message-id", Queries.uri("messages", ModelConverter.messageId(streamId, event.getSeq())));
            push.putExtra("layer-push-message", event.getPushText());
            context.sendBroadcast(push);
        }
    }

    /** Hands the sync engine's callbacks to the sync listeners. */
    private final Listener syncCallbacks = new Listener() {
        @Override
        public void onProgress(SyncMode mode, int progress) {
            notifySync(listener -> listener.onSyncProgress(LayerClient.this, type(mode), progress));
        }

        @Override
        public void onEntryInserted(SyncResults results, SyncMode mode, boolean finished) {
            if (!finished) return;
            broadcastPushes();
            LocalModel m = model;
            if (m != null) executor.execute(() -> transferContent(m, CONTENT_RETRIES));
            notifySync(listener -> listener.onAfterSync(LayerClient.this, type(mode)));
        }

        @Override
        public void onEntryUpdated(SyncMode mode, boolean first) {
            if (first) notifySync(listener -> listener.onBeforeSync(LayerClient.this, type(mode)));
        }

        @Override
        public void onErrors(List<LayerException> errors) {
            notifySync(listener -> listener.onSyncError(LayerClient.this, errors));
        }
    };

    private static LayerSyncListener.SyncType type(SyncMode mode) {
        return mode == SyncMode.HISTORIC_SYNCRECON ? LayerSyncListener.SyncType.HISTORIC : LayerSyncListener.SyncType.NORMAL;
    }

    private void notifySync(java.util.function.Consumer<LayerSyncListener> call) {
        for (LayerSyncListener listener : syncListeners) {
            if (listener instanceof LayerSyncListener.BackgroundThread) call.accept(listener);
            else post(() -> call.accept(listener));
        }
    }

    private LocalModel requireModel() {
        LocalModel m = model;
        if (m == null) throw new LayerException(LayerException.Type.NOT_AUTHENTICATED, "Not authenticated");
        return m;
    }

    private File contentFolder(String userId) {
        return new File(context.getCacheDir(), "layer-content-" + appId + "-" + userId);
    }

    private String databaseName(String userId) {
        return "layer-" + appId + "-" + userId + ".db";
    }

    private URL urlOf(String path) {
        try {
            return new URL(urls.getEndpointUrl(), path);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void authenticationError(LayerException e) {
        for (LayerAuthenticationListener listener : authenticationListeners) {
            post(() -> listener.onAuthenticationError(this, e));
        }
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }

    private static Task run(CompositeTask task) {
        task.build();
        task.run();
        return task;
    }
}
