// Stand-in for the messaging service: the state behind MessagingServer's authenticated calls (streams with their
// members, events, mutations and metadata, a distinct stream one for its members; identities with their names
// (from the identity token) and follows; presence; push registrations).
package standin.messaging;

import com.calroto.transport.endpoint.HttpCall;
import com.calroto.transport.logging.UuidConverter;
import com.calroto.transport.thrift.identity.Presence;
import com.calroto.transport.thrift.identity.Status;
import com.calroto.transport.thrift.identity.UserAddFollowRequest;
import com.calroto.transport.thrift.sync.ErrorCode;
import com.calroto.transport.thrift.sync.Event;
import com.calroto.transport.thrift.sync.Response;
import com.calroto.transport.thrift.sync.Stream;
import com.calroto.transport.thrift.sync.StreamMetadata;
import com.calroto.transport.thrift.sync.SyncUserMutation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class MessagingState {
    private static final String THRIFT = "application/vnd.apache.thrift.compact";

    /** One stream: members, events by seq (seq n at index n-1), mutations, and metadata with the version each key last changed at. */
    static final class StreamState {
        Stream stream;
        final Set<String> members = new LinkedHashSet<>();
        final List<Event> events = new ArrayList<>();
        final List<SyncUserMutation> mutations = new ArrayList<>();
        final Map<String, String> metadata = new HashMap<>();
        final Map<String, Integer> changedAt = new HashMap<>();
        int metadataVersion;
    }

    private final Map<UUID, StreamState> streams = new LinkedHashMap<>();
    /** Each user who signed in, with the display name of the identity token (null without one). */
    private final Map<String, String> identities = new HashMap<>();
    private final Map<String, Set<String>> follows = new HashMap<>();
    private final Map<String, Presence> presence = new HashMap<>();
    private final Map<String, List<String>> subscriptions = new HashMap<>();
    private final Map<String, String> sessionUsers = new HashMap<>();
    /** Each push session's queue: a line "stream-id seq type [push text]" for each event (or stream deletion, type 0) of other members. */
    private final Map<String, List<String>> pushes = new HashMap<>();

    void identity(String userId, String name) {
        if (name != null || !identities.containsKey(userId)) identities.put(userId, name);
    }

    MessagingServer.Reply route(String method, String path, Map<String, String> query, String session, String user,
            byte[] body) {
        try {
            sessionUsers.put(session, user);
            String[] p = path.substring(1).split("/");
            String call = method + " " + p[0] + (p.length > 1 && !p[0].equals("streams") ? "/" + p[1] : "");
            if (call.startsWith("GET presence/")) call = "GET presence";
            switch (call) {
                case "POST push":
                    if (!pushes.containsKey(session)) pushes.put(session, new ArrayList<String>());
                    return MessagingServer.Reply.text(201, "");
                case "DELETE push":
                    return MessagingServer.Reply.text(pushes.remove(session) == null ? 404 : 204, "");
                case "GET push":
                    return pushes.containsKey(session) ? MessagingServer.Reply.text(200, Integer.toString(pushes.get(session).size()))
                            : MessagingServer.Reply.text(404, "push not begun");
                case "POST push/drain": {
                    List<String> pending = pushes.get(session);
                    if (pending == null) return MessagingServer.Reply.text(404, "push not begun");
                    String drained = String.join("\n", pending);
                    pending.clear();
                    return MessagingServer.Reply.text(200, drained);
                }
                case "POST presence": {
                    Presence posted = HttpCall.decode(body, new Presence());
                    posted.userId = user;
                    presence.put(user, posted);
                    return identityReply(200, posted);
                }
                case "PUT presence/subscriptions":
                    subscriptions.put(session, HttpCall.decode(body, new UserAddFollowRequest()).follows);
                    return identityReply(200, null);
                case "GET presence": {
                    if (p.length < 2 || !identities.containsKey(p[1])) return identityError(404);
                    Presence known = presence.get(p[1]);
                    if (known == null) {
                        // A user who posted no presence yet is reported with the status the caller asked for.
                        known = new Presence();
                        known.userId = p[1];
                        known.setStatus(Status.findByValue(Integer.parseInt(query.getOrDefault("status", "0"))));
                    }
                    return identityReply(200, known);
                }
                case "POST identities/follows":
                case "POST identities/unfollows": {
                    Set<String> followed = follows.computeIfAbsent(user, k -> new LinkedHashSet<String>());
                    List<String> ids = HttpCall.decode(body, new UserAddFollowRequest()).follows;
                    if (ids == null) ids = new ArrayList<>();
                    if (p[1].equals("follows")) followed.addAll(ids);
                    else followed.removeAll(ids);
                    return identityReply(200, null);
                }
                case "GET identities/follows": {
                    UserAddFollowRequest list = new UserAddFollowRequest();
                    list.follows = new ArrayList<>(follows.getOrDefault(user, new HashSet<String>()));
                    return new MessagingServer.Reply(200, THRIFT, HttpCall.encode(list));
                }
                default:
                    if (method.equals("GET") && p[0].equals("identities") && p.length == 2) {
                        if (!identities.containsKey(p[1])) return identityError(404);
                        com.calroto.transport.thrift.identity.Identity identity = new com.calroto.transport.thrift.identity.Identity();
                        identity.userId = p[1];
                        identity.displayName = identities.get(p[1]);
                        return new MessagingServer.Reply(200, THRIFT, HttpCall.encode(identity));
                    }
                    return p[0].equals("streams") ? streams(method, p, query, session, user, body)
                            : MessagingServer.Reply.text(404, "no such call: " + method + " " + path);
            }
        } catch (IOException e) {
            return MessagingServer.Reply.text(400, "bad body: " + e.getMessage());
        }
    }

    private MessagingServer.Reply streams(String method, String[] p, Map<String, String> query, String session,
            String user, byte[] body) throws IOException {
        Response response = new Response();
        if (p.length == 1) {
            if (method.equals("POST")) {
                StreamState state = new StreamState();
                state.stream = HttpCall.decode(body, new Stream());
                UUID id = uuid(state.stream.streamId);
                if (streams.containsKey(id)) return error(409, ErrorCode.CONFLICT);
                state.members.add(user);
                String members = query.get("members");
                if (members != null && !members.isEmpty()) state.members.addAll(Arrays.asList(members.split(",")));
                // A distinct stream is one for its members: a second one asked for is answered with the live one there is.
                for (StreamState known : streams.values()) {
                    if (state.stream.isDistinct && known.stream.isDistinct && known.members.equals(state.members) && known.mutations.stream()
                            .noneMatch(m -> m.getTarget() == com.calroto.transport.thrift.sync.MutationTarget.STREAM)) {
                        response.stream = known.stream;
                        return thrift(200, response);
                    }
                }
                streams.put(id, state);
                response.stream = state.stream;
                return thrift(201, response);
            }
            response.streams = new LinkedHashSet<>();
            for (StreamState state : streams.values()) {
                if (state.members.contains(user)) response.streams.add(state.stream);
            }
            return thrift(200, response);
        }
        StreamState state;
        try {
            state = streams.get(UUID.fromString(p[1]));
        } catch (IllegalArgumentException e) {
            state = null;
        }
        if (state == null) return error(404, ErrorCode.STREAM_NOT_FOUND);
        if (!state.members.contains(user)) return error(403, ErrorCode.MEMBER_NOT_FOUND);
        String what = p.length > 2 ? p[2] : "";
        switch (method + " " + what) {
            case "GET members": {
                UserAddFollowRequest list = new UserAddFollowRequest();
                list.follows = new ArrayList<>(state.members);
                return new MessagingServer.Reply(200, THRIFT, HttpCall.encode(list));
            }
            case "PUT members":
            case "DELETE members": {
                if (p.length < 4) return error(400, ErrorCode.MEMBER_ID_REQUIRED);
                if (method.equals("PUT")) state.members.add(p[3]);
                else state.members.remove(p[3]);
                Event change = new Event();
                change.type = method.equals("PUT") ? com.calroto.transport.thrift.sync.EventType.MEMBER_ADDED
                        : com.calroto.transport.thrift.sync.EventType.MEMBER_REMOVED;
                change.memberId = p[3];
                response.event = append(state, change, null, session, null);
                return thrift(200, response);
            }
            case "POST events":
                response.event = append(state, HttpCall.decode(body, new Event()), user, session, query.get("push"));
                return thrift(201, response);
            case "GET events": {
                int from = Math.max(1, Integer.parseInt(query.getOrDefault("from", "1")));
                int limit = Integer.parseInt(query.getOrDefault("limit", "100"));
                response.events = new ArrayList<>(state.events.subList(Math.min(from - 1, state.events.size()),
                        Math.min(from - 1 + limit, state.events.size())));
                return thrift(200, response);
            }
            case "POST mutations": {
                SyncUserMutation mutation = HttpCall.decode(body, new SyncUserMutation());
                if (mutation.getTarget() == com.calroto.transport.thrift.sync.MutationTarget.EVENT
                        && (mutation.getSeq() < 1 || mutation.getSeq() > state.events.size())) {
                    return error(404, ErrorCode.EVENT_NOT_FOUND);
                }
                mutation.streamId = state.stream.streamId;
                state.mutations.add(mutation);
                // A stream's deletion is for all its members: their clients are pushed to fetch it.
                if (mutation.getTarget() == com.calroto.transport.thrift.sync.MutationTarget.STREAM) push(state, mutation.getSeq() + " 0", user, session);
                response.syncUserMutation = mutation;
                return thrift(201, response);
            }
            case "GET mutations": {
                int from = Integer.parseInt(query.getOrDefault("from", "0"));
                int to = Integer.parseInt(query.getOrDefault("to", Integer.toString(Integer.MAX_VALUE)));
                response.syncUserMutations = new LinkedHashSet<>();
                for (SyncUserMutation mutation : state.mutations) {
                    if (mutation.getSeq() >= from && mutation.getSeq() <= to) response.syncUserMutations.add(mutation);
                }
                return thrift(200, response);
            }
            case "PUT metadata": {
                StreamMetadata patch = HttpCall.decode(body, new StreamMetadata());
                state.metadataVersion++;
                if (patch.getEntries() != null) {
                    for (Map.Entry<String, String> entry : patch.getEntries().entrySet()) {
                        state.metadata.put(entry.getKey(), entry.getValue());
                        state.changedAt.put(entry.getKey(), state.metadataVersion);
                    }
                }
                if (patch.getRemovedKeys() != null) {
                    for (String key : patch.getRemovedKeys()) {
                        state.metadata.remove(key);
                        state.changedAt.put(key, state.metadataVersion);
                    }
                }
                response.streamMetadata = metadata(state, query.get("since"));
                return thrift(200, response);
            }
            case "GET metadata":
                response.streamMetadata = metadata(state, query.get("since"));
                return thrift(200, response);
            default:
                return MessagingServer.Reply.text(404, "no such call: " + method + " streams/" + what);
        }
    }

    /** Gives the event the stream's next seq, stores it, and queues a push of it, with its push text if any, for the other members. */
    private Event append(StreamState state, Event event, String author, String session, String pushText) {
        event.setSeq(state.events.size() + 1);
        event.setTimestamp(System.currentTimeMillis());
        if (author != null) event.creatorId = author;
        // A posted membership event changes the members as it says.
        if (event.type == com.calroto.transport.thrift.sync.EventType.MEMBER_ADDED && event.memberId != null) state.members.add(event.memberId);
        if (event.type == com.calroto.transport.thrift.sync.EventType.MEMBER_REMOVED) state.members.remove(event.memberId);
        state.events.add(event);
        if (author != null) push(state, event.getSeq() + " " + (event.type == null ? 0 : event.type.getValue())
                + (pushText == null ? "" : " " + java.net.URLEncoder.encode(pushText, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20")), author, session);
        return event;
    }

    /** Queues a push "seq type [push text]" for the other members' push sessions (type 0: no event, such as a stream's deletion). */
    private void push(StreamState state, String line, String author, String session) {
        for (Map.Entry<String, List<String>> push : pushes.entrySet()) {
            String member = sessionUsers.get(push.getKey());
            if (!push.getKey().equals(session) && !author.equals(member) && state.members.contains(member)) {
                push.getValue().add(uuid(state.stream.streamId) + " " + line);
            }
        }
    }

    /** The metadata changed after version since (all of it when since is null), with the current version. */
    private static StreamMetadata metadata(StreamState state, String since) {
        int after = since == null ? -1 : Integer.parseInt(since);
        StreamMetadata out = new StreamMetadata();
        out.setVersion(state.metadataVersion);
        out.setEntries(new HashMap<String, String>());
        out.setRemovedKeys(new HashSet<String>());
        for (Map.Entry<String, Integer> changed : state.changedAt.entrySet()) {
            if (changed.getValue() <= after) continue;
            String value = state.metadata.get(changed.getKey());
            if (value != null) out.getEntries().put(changed.getKey(), value);
            else if (since != null) out.getRemovedKeys().add(changed.getKey());
        }
        return out;
    }

    static UUID uuid(java.nio.ByteBuffer bytes) {
        byte[] out = new byte[bytes.remaining()];
        bytes.duplicate().get(out);
        return UuidConverter.toUuid(out);
    }

    private static MessagingServer.Reply thrift(int status, lsdkb.lsdka.lsdka.c struct) throws IOException {
        return new MessagingServer.Reply(status, THRIFT, HttpCall.encode(struct));
    }

    private static MessagingServer.Reply error(int status, ErrorCode code) throws IOException {
        Response response = new Response();
        response.error = code;
        return thrift(status, response);
    }

    private static MessagingServer.Reply identityReply(int status, Presence known) throws IOException {
        com.calroto.transport.thrift.identity.Response response = new com.calroto.transport.thrift.identity.Response();
        response.presence = known;
        return thrift(status, response);
    }

    private static MessagingServer.Reply identityError(int status) throws IOException {
        com.calroto.transport.thrift.identity.Response response = new com.calroto.transport.thrift.identity.Response();
        response.error = com.calroto.transport.thrift.identity.ErrorCode.AT_IDENTITY_DOES_NOT_EXIST;
        return thrift(status, response);
    }
}
