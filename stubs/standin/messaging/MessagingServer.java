// Stand-in for the messaging service that the SDK's transport talks to (the real service can't be had here).
// A JDK com.sun.net.httpserver server in its own process, holding its state in memory: authentication nonces and
// sessions, the client config, push registrations and, in MessagingState, streams with members, events,
// mutations, stream metadata, identities with follows and presence; message content (PUT/GET /content/<id>, open like
// the signed URLs of a content store: resumable uploads with Content-Range, offset queries answered 308 with a Range
// header, ranged downloads answered 206) and telemetry uploads (POST /telemetry; GET lists them). Request and answer bodies are the thrift
// structs of com.calroto.transport.thrift.* in the compact protocol.
// Settings: port "standin.messaging.port" / STANDIN_MESSAGING_PORT (default 7701); the identity-token key of
// standin.IdentityTokens. Start: java -cp <class path> standin.messaging.MessagingServer
package standin.messaging;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.IdentityTokens;

public final class MessagingServer {
    public static final String PORT_PROPERTY = "standin.messaging.port";
    public static final String PORT_ENV = "STANDIN_MESSAGING_PORT";

    private final Set<String> nonces = new HashSet<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> configValues = new LinkedHashMap<>();
    private final Map<String, String> configHeaders = new LinkedHashMap<>();
    private long configVersion = 1;
    final MessagingState state = new MessagingState();
    private final Map<String, byte[]> contents = new HashMap<>();
    private final java.util.List<String> telemetry = new java.util.ArrayList<>();

    public static int port() {
        String port = System.getProperty(PORT_PROPERTY);
        if (port == null || port.isEmpty()) port = System.getenv(PORT_ENV);
        return port == null || port.isEmpty() ? 7701 : Integer.parseInt(port);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : port();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        MessagingServer service = new MessagingServer();
        server.createContext("/", service::handle);
        // Each exchange on its own thread, so that a slow one (an upload) holds up no other; the state is locked.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        System.out.println("messaging stand-in listening on http://127.0.0.1:" + port + "/");
    }

    /** An answer: HTTP status, content type and body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        // One exchange a connection: a kept-alive connection that this server has let go idle can leave a client's
        // next request on it unanswered.
        exchange.getResponseHeaders().set("Connection", "close");
        Reply reply;
        if (exchange.getRequestURI().getPath().startsWith("/content/")) {
            content(exchange);
            return;
        }
        try {
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), exchange.getRequestURI(),
                        exchange.getRequestHeaders().getFirst("Authorization"), body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.text(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    Reply route(String method, URI uri, String authorization, byte[] body) {
        String path = uri.getPath();
        Map<String, String> query = query(uri);
        if (path.equals("/nonces") && method.equals("POST")) {
            String nonce = UUID.randomUUID().toString();
            nonces.add(nonce);
            return Reply.text(201, nonce);
        }
        if (path.equals("/sessions") && method.equals("POST")) {
            String[] identity = IdentityTokens.verify(new String(body, StandardCharsets.UTF_8).trim());
            // The token must be signed with the shared key and name a nonce this service issued and not used yet.
            if (identity == null || !nonces.remove(identity[1])) return Reply.text(401, "identity token refused");
            String session = UUID.randomUUID().toString();
            sessions.put(session, identity[0]);
            state.identity(identity[0], identity[2]);
            return Reply.text(201, identity[0] + "\n" + session);
        }
        if (path.equals("/config")) {
            if (method.equals("POST")) {
                // Changes the config: each "key=value" line sets a value, "header.key=value" a header.
                for (String line : new String(body, StandardCharsets.UTF_8).split("\n")) {
                    int eq = line.indexOf('=');
                    if (eq <= 0) continue;
                    String key = line.substring(0, eq).trim();
                    String value = line.substring(eq + 1).trim();
                    if (key.startsWith("header.")) configHeaders.put(key.substring(7), value);
                    else configValues.put(key, value);
                }
                configVersion++;
            }
            return new Reply(200, "application/json", configJson().getBytes(StandardCharsets.UTF_8));
        }
        if (path.equals("/telemetry")) {
            if (method.equals("POST")) telemetry.add(new String(body, StandardCharsets.UTF_8));
            return new Reply(method.equals("POST") ? 201 : 200, "application/json",
                    ("[" + String.join(",", telemetry) + "]").getBytes(StandardCharsets.UTF_8));
        }
        String session = sessionToken(authorization);
        String user = session == null ? null : sessions.get(session);
        if (user == null) return Reply.text(401, "no session");
        return state.route(method, path, query, session, user, body);
    }

    /**
     * Message content. PUT stores the body at the Content-Range start (at 0 without one), keeping every byte that
     * arrives even when the client breaks off; "bytes *\/N" asks how much is stored: 200 when all N bytes are, else
     * 308 with "Range: bytes=0-<last>" (no Range when nothing is). GET answers the content, 206 for a Range.
     */
    private void content(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/content/".length());
        String range = exchange.getRequestHeaders().getFirst(exchange.getRequestMethod().equals("GET") ? "Range" : "Content-Range");
        int status;
        byte[] out = new byte[0];
        if (exchange.getRequestMethod().equals("PUT")) {
            long[] r = range == null ? null : range(range.substring("bytes ".length()));
            if (r == null && range != null) {
                int length = stored(id).length;
                status = length == Long.parseLong(range.substring(range.indexOf('/') + 1)) ? 200 : 308;
                if (status == 308 && length > 0) exchange.getResponseHeaders().set("Range", "bytes=0-" + (length - 1));
            } else {
                int offset = r == null ? 0 : (int) r[0];
                synchronized (this) {
                    contents.put(id, java.util.Arrays.copyOf(stored(id), Math.min(offset, stored(id).length)));
                }
                InputStream in = exchange.getRequestBody();
                byte[] chunk = new byte[8192];
                try {
                    for (int n; (n = in.read(chunk)) > 0; ) {
                        synchronized (this) {
                            byte[] now = stored(id), next = java.util.Arrays.copyOf(now, now.length + n);
                            System.arraycopy(chunk, 0, next, now.length, n);
                            contents.put(id, next);
                        }
                    }
                } catch (IOException broken) {
                    return;
                }
                status = 201;
            }
        } else {
            byte[] content;
            synchronized (this) {
                content = contents.get(id);
            }
            long[] r = range == null ? null : range(range.substring("bytes=".length()));
            if (content == null) {
                status = 404;
            } else if (r != null) {
                status = 206;
                int end = (int) Math.min(r[1], content.length - 1);
                out = java.util.Arrays.copyOfRange(content, (int) r[0], end + 1);
                exchange.getResponseHeaders().set("Content-Range", "bytes " + r[0] + "-" + end + "/" + content.length);
            } else {
                status = 200;
                out = content;
            }
        }
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private synchronized byte[] stored(String id) {
        byte[] content = contents.get(id);
        return content == null ? new byte[0] : content;
    }

    /** "first-last" or "first-last/total" as {first, last}; null for "*" forms. */
    private static long[] range(String spec) {
        if (spec.startsWith("*")) return null;
        String[] parts = spec.split("/")[0].split("-");
        return new long[]{Long.parseLong(parts[0].trim()), parts.length > 1 ? Long.parseLong(parts[1].trim()) : Long.MAX_VALUE};
    }

    private String configJson() {
        return "{\"version\":" + configVersion + ",\"headers\":" + json(configHeaders) + ",\"values\":" + json(configValues) + "}";
    }

    private static String json(Map<String, String> map) {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (out.length() > 1) out.append(',');
            out.append(quote(entry.getKey())).append(':').append(quote(entry.getValue()));
        }
        return out.append('}').toString();
    }

    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }

    private static String sessionToken(String authorization) {
        if (authorization == null) return null;
        int start = authorization.indexOf("session-token=\"");
        if (start < 0) return null;
        start += "session-token=\"".length();
        int end = authorization.indexOf('"', start);
        return end < 0 ? null : authorization.substring(start, end);
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> out = new HashMap<>();
        if (uri.getRawQuery() == null) return out;
        for (String pair : uri.getRawQuery().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) out.write(chunk, 0, n);
        return out.toByteArray();
    }
}
