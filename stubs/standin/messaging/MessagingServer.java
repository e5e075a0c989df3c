// Stand-in for the messaging service that the SDK's transport talks to (the real service can't be had here).
// A JDK com.sun.net.httpserver server in its own process, holding its state in memory: authentication nonces and
// sessions, the client config, push registrations and, in MessagingState, streams with members, events,
// mutations, stream metadata, identities with follows and presence. Request and answer bodies are the thrift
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
        Reply reply;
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
            state.identity(identity[0]);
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
        String session = sessionToken(authorization);
        String user = session == null ? null : sessions.get(session);
        if (user == null) return Reply.text(401, "no session");
        return state.route(method, path, query, session, user, body);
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
