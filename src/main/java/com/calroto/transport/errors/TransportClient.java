package com.calroto.transport.errors;

import com.calroto.transport.auth.Authentication;
import com.calroto.transport.endpoint.EndpointUrls;
import com.calroto.transport.endpoint.HttpCall;
import com.calroto.transport.logging.TransportLog;
import com.calroto.transport.logging.UrlUtils;
import com.calroto.transport.thrift.identity.Presence;
import com.calroto.transport.thrift.identity.Status;
import com.calroto.transport.thrift.identity.UserAddFollowRequest;
import com.calroto.transport.thrift.sync.Response;
import com.calroto.transport.thrift.sync.Stream;
import com.calroto.transport.thrift.sync.StreamMetadata;
import com.network.request.PendingRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's client of the messaging service: HTTP calls under the session that Authentication opened, with the
 * thrift structs of com.calroto.transport.thrift as bodies (compact protocol). A failed call becomes a
 * TransportException whose ErrorType tells how it may be retried.
 */
public class TransportClient implements Transport {
    private static final String THRIFT = "application/vnd.apache.thrift.compact";

    private final EndpointUrls urls;
    private final AppHeaders headers;
    private final Authentication authentication;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** Push drains submitted and not yet ended. */
    private final AtomicInteger drains = new AtomicInteger();
    /** Events go one at a time in the order they are posted, so that the service gives a stream's events their seqs in that order. */
    private final ExecutorService eventPosts = new java.util.concurrent.ThreadPoolExecutor(0, 1, 60, java.util.concurrent.TimeUnit.SECONDS,
            new java.util.concurrent.LinkedBlockingQueue<Runnable>());
    private volatile TransportCallback<List<SyncEvent>> pushReceiver;

    public TransportClient(EndpointUrls urls, AppHeaders headers, Authentication authentication) {
        this.urls = urls;
        this.headers = headers;
        this.authentication = authentication;
    }

    /** How a failed HTTP status may be retried: by its ResponseCode's category, 401 by a new challenge. */
    public static ErrorType classify(ResponseCode code) {
        switch (code) {
            case UNAUTHORIZED:
                return ErrorType.RETRYABLE_CHALLENGE;
            case ENHANCE_YOUR_CALM:
                return ErrorType.RETRYABLE_LATER;
            case SSL_PINNING_ERROR:
                return ErrorType.RETRYABLE_RECERTIFIABLE;
            default:
                break;
        }
        switch (code.category) {
            case RECOVERABLE_CLIENT:
                return ErrorType.RETRYABLE_RIGHT_NOW;
            case RECOVERABLE_SERVER:
                return ErrorType.RETRYABLE_LATER;
            default:
                return ErrorType.UNRECOVERABLE;
        }
    }

    private HttpCall call(String method, String path, byte[] body, String type) throws TransportException {
        HttpCall call;
        try {
            call = HttpCall.execute(method, UrlUtils.appendPath(urls.getEndpointUrl(), path), headers,
                    authentication.getSessionToken(), type, body);
        } catch (IOException e) {
            throw new TransportException(classify(ResponseCode.CONNECTION_ERROR), method + " " + path + ": " + e.getMessage(), e);
        }
        ResponseCode code = ResponseCode.fromHttpStatus(call.status);
        if (code.category != ResponseCategory.SUCCESS) {
            throw new TransportException(classify(code), method + " " + path + ": HTTP " + call.status + " " + code
                    + describe(call), null);
        }
        return call;
    }

    /** The service's error code, when the answer carries a thrift Response. */
    private static String describe(HttpCall call) {
        try {
            Response response = HttpCall.decode(call.body, new Response());
            return response.error == null ? "" : " " + ThriftResponse.fromSyncResponse(response).getTransportError();
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    private ThriftResponse sync(String method, String path, lsdkb.lsdka.lsdka.c body) throws TransportException {
        try {
            HttpCall call = call(method, path, body == null ? null : HttpCall.encode(body), THRIFT);
            return ThriftResponse.fromSyncResponse(HttpCall.decode(call.body, new Response()));
        } catch (IOException e) {
            throw new TransportException(classify(ResponseCode.INVALID_RESPONSE), e.getMessage(), e);
        }
    }

    private ThriftResponse identity(String method, String path, lsdkb.lsdka.lsdka.c body) throws TransportException {
        try {
            HttpCall call = call(method, path, body == null ? null : HttpCall.encode(body), THRIFT);
            return ThriftResponse.fromIdentityResponse(HttpCall.decode(call.body,
                    new com.calroto.transport.thrift.identity.Response()));
        } catch (IOException e) {
            throw new TransportException(classify(ResponseCode.INVALID_RESPONSE), e.getMessage(), e);
        }
    }

    // Push: while begun, events that other members post to this user's streams queue a push for this session.

    public void beginPush() throws TransportException {
        call("POST", "push", new byte[0], "text/plain");
    }

    public void cancelPush() throws TransportException {
        call("DELETE", "push", null, null);
    }

    /** Sets who gets the events of drained pushes. */
    public void setPushReceiver(TransportCallback<List<SyncEvent>> receiver) {
        pushReceiver = receiver;
    }

    /**
     * Fetches the pending pushes in the background and hands them to the push receiver as events with their stream,
     * seq, type and push text (one line "stream-id seq type [url-encoded text]" each); getPendingPushCount reaches 0 once
     * they are delivered: pushes that come in while it drains are drained too.
     */
    public void drainPush() {
        drains.incrementAndGet();
        executor.submit(() -> {
            TransportCallback<List<SyncEvent>> receiver = pushReceiver;
            try {
                Integer pending;
                do {
                    List<SyncEvent> events = new ArrayList<>();
                    for (String line : call("POST", "push/drain", new byte[0], "text/plain").text().split("\n")) {
                        if (line.isEmpty()) continue;
                        String[] push = line.split(" ");
                        SyncEvent event = new SyncEvent();
                        event.setStreamId(UUID.fromString(push[0]));
                        event.setSeq(Integer.parseInt(push[1]));
                        event.type = com.calroto.transport.thrift.sync.EventType.findByValue(Integer.parseInt(push[2]));
                        if (push.length > 3) event.setPushText(android.net.Uri.decode(push[3]));
                        events.add(event);
                    }
                    if (receiver != null && !events.isEmpty()) receiver.onSuccess(events);
                    pending = getPendingPushCount();
                } while (pending != null && pending > 0);
            } catch (TransportException e) {
                if (TransportLog.isLoggable(6)) TransportLog.logWarning("Push drain failed", e);
            } finally {
                drains.decrementAndGet();
            }
        });
    }

    /**
     * The number of pushes waiting for this session, or null when push is not begun or the service can't be reached.
     * Pushes found waiting while no drain runs (they came after the last one ended, or it failed) are drained.
     */
    public Integer getPendingPushCount() {
        try {
            Integer pending = Integer.valueOf(call("GET", "push", null, null).text().trim());
            if (pending > 0 && drains.get() == 0) drainPush();
            return pending;
        } catch (TransportException e) {
            return null;
        }
    }

    // Presence and identities.

    public Presence getPresence(String userId, Status status) throws TransportException {
        return identity("GET", "presence/" + userId + "?status=" + status.getValue(), null).getPresence();
    }

    /** Sets the users whose presence this session follows; null clears them. */
    public void setSubscriptions(List<String> userIds) throws TransportException {
        UserAddFollowRequest request = new UserAddFollowRequest();
        request.follows = userIds == null ? new ArrayList<String>() : new ArrayList<>(userIds);
        identity("PUT", "presence/subscriptions", request);
    }

    public void postPresence(Status status, long lastSeenAt) throws TransportException {
        Presence presence = new Presence();
        presence.userId = authentication.getUserId();
        presence.setStatus(status);
        presence.setLastSeenAt(lastSeenAt);
        identity("POST", "presence", presence);
    }

    public void followIdentities(Set<String> userIds, TransportCallback<Void> callback) {
        follows("identities/follows", userIds, callback);
    }

    public void unfollowIdentities(Set<String> userIds, TransportCallback<Void> callback) {
        follows("identities/unfollows", userIds, callback);
    }

    private void follows(final String path, Set<String> userIds, final TransportCallback<Void> callback) {
        final UserAddFollowRequest request = new UserAddFollowRequest();
        request.follows = new ArrayList<>(userIds);
        submit(callback, () -> {
            identity("POST", path, request);
            return null;
        });
    }

    /** The users this session's user follows. */
    public List<String> getFollows() throws TransportException {
        try {
            return HttpCall.decode(call("GET", "identities/follows", null, null).body, new UserAddFollowRequest()).follows;
        } catch (IOException e) {
            throw new TransportException(classify(ResponseCode.INVALID_RESPONSE), e.getMessage(), e);
        }
    }

    // Streams, events and mutations. These are the calls that sync builds on.

    /** Creates the stream under its id (a new one when unset); its members are the session's user and the given users. */
    public Envelope createStream(Stream stream, Set<String> memberIds) throws TransportException {
        if (!stream.isSetStreamId()) stream.streamId = java.nio.ByteBuffer.wrap(com.calroto.transport.logging.UuidConverter.fromUuid(UUID.randomUUID()));
        return sync("POST", "streams?members=" + String.join(",", memberIds), stream).getStream();
    }

    /** The streams the session's user is a member of. */
    public List<Envelope> getStreams() throws TransportException {
        List<Envelope> streams = sync("GET", "streams", null).getStreams();
        return streams == null ? new ArrayList<Envelope>() : streams;
    }

    /** The user's identity as the service has it: user id and display name. */
    public com.calroto.transport.thrift.identity.Identity getIdentity(String userId) throws TransportException {
        try {
            return HttpCall.decode(call("GET", "identities/" + userId, null, null).body, new com.calroto.transport.thrift.identity.Identity());
        } catch (IOException e) {
            throw new TransportException(classify(ResponseCode.INVALID_RESPONSE), e.getMessage(), e);
        }
    }

    /** The user ids of the stream's members. */
    public List<String> getMembers(UUID streamId) throws TransportException {
        try {
            return HttpCall.decode(call("GET", "streams/" + streamId + "/members", null, null).body,
                    new UserAddFollowRequest()).follows;
        } catch (IOException e) {
            throw new TransportException(classify(ResponseCode.INVALID_RESPONSE), e.getMessage(), e);
        }
    }

    /** Adds (or with add false removes) a member; the service records it as a membership event and returns it. */
    public SyncEvent changeMember(UUID streamId, String userId, boolean add) throws TransportException {
        SyncEvent event = sync(add ? "PUT" : "DELETE", "streams/" + streamId + "/members/" + userId, null).getEvent();
        event.setStreamId(streamId);
        return event;
    }

    /** Posts an event in the background; the callback gets the event as the service stored it, with its seq. */
    public PendingRequest postEvent(final UUID streamId, final SyncEvent event, TransportCallback<SyncEvent> callback) {
        return submit(eventPosts, callback, () -> {
            String push = event.getPushText() == null ? "" : "?push=" + android.net.Uri.encode(event.getPushText());
            SyncEvent posted = sync("POST", "streams/" + streamId + "/events" + push, event).getEvent();
            posted.setStreamId(streamId);
            return posted;
        });
    }

    /** The stream's events from seq fromSeq on, at most limit of them. */
    public List<SyncEvent> getEvents(UUID streamId, int fromSeq, int limit) throws TransportException {
        List<SyncEvent> events = sync("GET", "streams/" + streamId + "/events?from=" + fromSeq + "&limit=" + limit, null).getEvents();
        if (events == null) return new ArrayList<>();
        for (SyncEvent event : events) event.setStreamId(streamId);
        return events;
    }

    public Change postMutation(UUID streamId, Change change) throws TransportException {
        return sync("POST", "streams/" + streamId + "/mutations", change).getSyncUserMutation();
    }

    /** The stream's mutations with seq from fromSeq to toSeq, both included. */
    public List<Change> getMutations(UUID streamId, int fromSeq, int toSeq) throws TransportException {
        List<Change> changes = sync("GET", "streams/" + streamId + "/mutations?from=" + fromSeq + "&to=" + toSeq, null).getSyncUserMutations();
        return changes == null ? new ArrayList<Change>() : changes;
    }

    /** The stream's metadata: all of it when sinceVersion is null, else the changes after that version. */
    public StreamMetadata getStreamMetadata(UUID streamId, Long sinceVersion) throws TransportException {
        return sync("GET", "streams/" + streamId + "/metadata" + (sinceVersion == null ? "" : "?since=" + sinceVersion), null).getStreamMetadata();
    }

    /** Applies entries and removed keys; the answer is the full metadata when version is null, else the changes after it. */
    public StreamMetadata patchStreamMetadata(UUID streamId, StreamMetadata metadata, Long version) throws TransportException {
        return sync("PUT", "streams/" + streamId + "/metadata" + (version == null ? "" : "?since=" + version), metadata).getStreamMetadata();
    }

    interface Call<T> {
        T run() throws TransportException;
    }

    private <T> PendingRequest submit(final TransportCallback<T> callback, final Call<T> call) {
        return submit(executor, callback, call);
    }

    private <T> PendingRequest submit(ExecutorService executor, final TransportCallback<T> callback, final Call<T> call) {
        return new PendingRequest(executor.submit(() -> {
            T result;
            try {
                result = call.run();
            } catch (TransportException e) {
                callback.onError(e);
                return;
            } catch (RuntimeException e) {
                callback.onError(new TransportException(ErrorType.UNRECOVERABLE, e.getMessage(), e));
                return;
            }
            callback.onSuccess(result);
        }));
    }
}
