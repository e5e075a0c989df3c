package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which can't be had here: one HTTP server (the base URL) and one
 * HTTPS server (the fixed hosts of the code: identity, layer-api, account, report .service.example,
 * topics.example, search.dating.example, cdn.example, the feedback webhook) with the same routes.
 * It keeps users, profiles, answers, top hates, reactions, matches, reports, feedback, topics and
 * pictures in memory, seeded from stubs/backend/backend-data.json, and computes every answer.
 * Settings (system properties): stub.http.port (18080), stub.https.port (443), stub.keystore and
 * stub.keystore.password (no HTTPS without them), stub.data, stub.token.ttl (seconds, 3600; while it runs,
 * PUT /stub/TokenTtl with the seconds sets it for the tokens issued after and answers the one before),
 * stub.identity.key (the key that signs the messaging identity token; else the data file's).
 * cdn.example also serves the files of the directory "cdn" beside the data file.
 */
public class BackendServer {
    private static final String DATE = "yyyy-MM-dd'T'HH:mm:ss";
    private static final int LOVE = 2, HATE = -2;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final String cdnDir;
    private long ttlMillis;
    private final String identityKey;
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Object[]> accessTokens = new HashMap<>();   // token -> {userId, expiry}
    private final Map<String, Object[]> refreshTokens = new HashMap<>();  // token -> {userId, expiry}
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    private int nextId = 1000;
    private int failures;

    BackendServer(JsonObject data, String cdnDir, long ttlMillis, String identityKey) {
        this.data = data;
        this.cdnDir = cdnDir;
        this.ttlMillis = ttlMillis;
        this.identityKey = identityKey;
        for (JsonElement u : data.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("userId").getAsInt(), u.getAsJsonObject());
        }
    }

    public static void main(String[] args) throws Exception {
        Path dataFile = Paths.get(System.getProperty("stub.data", "stubs/backend/backend-data.json"));
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(dataFile),
                StandardCharsets.UTF_8)).getAsJsonObject();
        BackendServer backend = new BackendServer(data, dataFile.resolveSibling("cdn").toString(),
                Long.getLong("stub.token.ttl", 3600L) * 1000L,
                System.getProperty("stub.identity.key", data.get("identityKey").getAsString()));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1",
                Integer.getInteger("stub.http.port", 18080)), 50);
        http.createContext("/", backend::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        String keystore = System.getProperty("stub.keystore");
        if (keystore != null) {
            char[] password = System.getProperty("stub.keystore.password", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1",
                    Integer.getInteger("stub.https.port", 443)), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", backend::handle);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
        }
        System.out.println("backend stand-in ready");
    }

    /** An answer: status and JSON body (null for none). */
    static final class Reply extends RuntimeException {
        final int status;
        final String body;

        Reply(int status, String body) {
            super(body, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "");
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                if (host.equals("cdn.example")) {
                    serveFile(ex, body);
                    return;
                }
                reply = route(host, ex.getRequestMethod(), ex.getRequestURI().getPath(),
                        query(ex.getRequestURI().getRawQuery()),
                        ex.getRequestHeaders().getFirst("Authorization"),
                        body.length > 0 ? new JsonParser().parse(new String(body, StandardCharsets.UTF_8)) : null);
            }
        } catch (Reply r) {
            reply = r;
        } catch (RuntimeException e) {
            reply = new Reply(422, gson.toJson(String.valueOf(e.getMessage())));
        }
        byte[] out = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply ok(Object value) {
        return new Reply(200, gson.toJson(value instanceof JsonElement ? value : gson.toJsonTree(value)));
    }

    /** Answers of the API under the base URL come wrapped in {"result": ...}. */
    private Reply result(Object value) {
        JsonObject o = new JsonObject();
        o.add("result", value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        return new Reply(200, gson.toJson(o));
    }

    private Reply route(String host, String method, String path, Map<String, String> q, String auth, JsonElement body) {
        String route = method + " " + path;
        switch (host) {
            case "identity.service.example":
                return ok(awsToken(user(auth)));
            case "layer-api.service.example":
                return ok(identityToken(user(auth), body.getAsJsonObject()));
            case "account.service.example":
                return ok(exchangeAuthCode(body.getAsJsonObject()));
            case "report.service.example":
                return ok(report(user(auth), body.getAsJsonObject()));
            case "topics.example":
                return ok(createTopic(user(auth), body.getAsJsonObject()));
            case "hooks.slack.com":
                feedback.add(body.getAsJsonObject().get("text").getAsString());
                // Answers 200 with the JSON string "ok", quotes included, under application/json.
                // Slack's incoming webhooks answer an accepted message with the bare text ok.
                return ok("ok");
            case "search.dating.example":
                return ok(searchMedia(path.endsWith("/trending") ? null : q.get("q"), q));
            default:
                break;
        }
        if (route.equals("GET /fail")) {
            // Test hook: fails twice, then succeeds, so that a retried call gets through.
            return ++failures % 3 != 0 ? new Reply(503, null) : result("ok");
        }
        if (route.equals("PUT /stub/TokenTtl")) {
            long before = ttlMillis / 1000;
            ttlMillis = body.getAsLong() * 1000L;
            return result(before);
        }
        if (route.equals("POST /api/Account/ContinueExternal")) return result(continueExternal(body.getAsJsonObject()));
        if (route.equals("POST /api/Account/RefreshToken")) return result(refresh(body.getAsJsonObject()));
        JsonObject me = user(auth);
        String[] p = path.split("/");
        switch (route) {
            case "GET /api/Me/Profile":
                return result(view(me, me));
            case "POST /api/Me/Profile":
            case "PUT /api/Me/Profile":
                me.add("profile", mergeProfile(me, body.getAsJsonObject()));
                return result(view(me, me));
            case "DELETE /api/Me/Profile":
                users.remove(me.get("userId").getAsInt());
                return result("ok");
            case "POST /api/Me/Pictures":
                JsonObject pics = new JsonObject();
                pics.add("pictures", pictures(me, body.getAsJsonObject().entrySet().iterator().next().getValue().getAsJsonArray()));
                profile(me).add("pictures", pics.get("pictures"));
                return result(pics);
            case "POST /api/Me/TopHates":
                me.add("topHates", body.getAsJsonObject().get("topHateIds"));
                return result("ok");
            case "GET /api/Me/Questions":
                return result(questions(me));
            case "GET /api/Me/Answers":
                return result(myAnswers(me, Integer.parseInt(q.get("type")), Integer.parseInt(q.get("pageSize"))));
            case "POST /api/Me/Answers":
                for (JsonElement a : body.getAsJsonObject().getAsJsonArray("answers")) {
                    answers(me).addProperty(a.getAsJsonObject().get("questionId").getAsString(),
                            a.getAsJsonObject().get("answer").getAsInt());
                }
                return result("ok");
            case "GET /api/IceBreakers/Random":
                JsonArray ib = data.getAsJsonArray("iceBreakers");
                return result(ib.get(random.nextInt(ib.size())));
            case "POST /api/Me/Location":
                profile(me).add("location", body);
                return result("ok");
            case "POST /api/Me/OnlineStatus":
                profile(me).add("isOnline", body.getAsJsonObject().get("isOnline"));
                return result("ok");
            case "GET /api/Me/Recommendations":
                return result(recommendations(me));
            case "POST /api/Me/Reactions":
                return result(react(me, body.getAsJsonObject().getAsJsonArray("reactions")));
            default:
                break;
        }
        if (p.length == 5 && p[2].equals("Users") && method.equals("GET")) {
            JsonObject other = users.get(Integer.parseInt(p[3]));
            if (other == null || !other.has("profile")) throw new Reply(404, gson.toJson("User Not Found"));
            switch (p[4]) {
                case "Profile":
                    return result(view(other, me));
                case "TopHates":
                    JsonArray top = new JsonArray();
                    for (JsonElement id : other.getAsJsonArray("topHates")) top.add(topic(id.getAsInt(), other));
                    return result(top);
                case "Answers":
                    return result(userAnswers(other, Integer.parseInt(q.get("filter")),
                            Integer.parseInt(q.get("pageIndex")), Integer.parseInt(q.get("pageSize"))));
                case "Compatibility":
                    JsonObject c = new JsonObject();
                    c.addProperty("masterCompatibility", compatibility(me, other));
                    return result(c);
                default:
                    break;
            }
        }
        throw new Reply(404, gson.toJson("No route " + route + " on " + host));
    }

    // ---------- tokens ----------

    private void checkClient(JsonObject body) {
        if (!data.get("clientId").equals(body.get("clientId")) || !data.get("clientSecret").equals(body.get("clientSecret"))) {
            throw new Reply(401, gson.toJson("Unknown client"));
        }
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** The user of a valid bearer token; 401 for a missing, unknown or expired one. */
    private JsonObject user(String auth) {
        Object[] t = auth == null ? null : accessTokens.get(auth.replaceFirst("^Bearer ", ""));
        if (t == null || (Long) t[1] < System.currentTimeMillis() || !users.containsKey((Integer) t[0])) {
            throw new Reply(401, gson.toJson("Unauthorized"));
        }
        return users.get((Integer) t[0]);
    }

    private JsonObject issue(JsonObject user) {
        long now = System.currentTimeMillis();
        String access = newToken(), refresh = newToken();
        int id = user.get("userId").getAsInt();
        accessTokens.put(access, new Object[]{id, now + ttlMillis});
        refreshTokens.put(refresh, new Object[]{id, now + 30L * 24 * 3600 * 1000});
        JsonObject t = new JsonObject();
        t.add("client", data.get("clientId"));
        t.addProperty("userId", id);
        t.add("userName", user.get("userName"));
        t.addProperty("tokenType", "bearer");
        t.addProperty("accessToken", access);
        t.addProperty("refreshToken", refresh);
        t.addProperty("issuedAt", format(new Date(now)));
        t.addProperty("expiry", format(new Date(now + ttlMillis)));
        t.addProperty("expiresIn", ttlMillis / 1000.0);
        t.addProperty("refreshExpiry", format(new Date(now + 30L * 24 * 3600 * 1000)));
        t.add("userProfile", user.has("profile") ? view(user, user) : JsonNull.INSTANCE);
        return t;
    }

    private JsonObject continueExternal(JsonObject body) {
        checkClient(body);
        String provider = body.get("provider").getAsString();
        String external = body.get("externalUserId").getAsString();
        if (body.get("accessToken") == null || body.get("accessToken").isJsonNull()) {
            throw new Reply(401, gson.toJson("No external token"));
        }
        for (JsonObject u : users.values()) {
            if (provider.equals(u.get("provider").getAsString()) && external.equals(u.get("externalUserId").getAsString())) {
                return issue(u);
            }
        }
        JsonObject u = new JsonObject();
        u.addProperty("userId", ++nextId);
        u.add("userName", body.get("userName"));
        u.addProperty("provider", provider);
        u.addProperty("externalUserId", external);
        u.add("answers", new JsonObject());
        u.add("topHates", new JsonArray());
        u.add("reactions", new JsonObject());
        users.put(nextId, u);
        return issue(u);
    }

    private JsonObject refresh(JsonObject body) {
        checkClient(body);
        Object[] t = refreshTokens.remove(body.get("refreshToken").getAsString());
        JsonObject u = t == null ? null : users.get((Integer) t[0]);
        if (u == null || (Long) t[1] < System.currentTimeMillis() || !u.get("userName").equals(body.get("userName"))) {
            throw new Reply(401, gson.toJson("Invalid refresh token"));
        }
        return issue(u);
    }

    private JsonObject awsToken(JsonObject user) {
        JsonObject t = new JsonObject();
        t.addProperty("identityId", "us-east-1:" + hex(sha256("identity:" + user.get("userId"))).substring(0, 32));
        t.addProperty("token", newToken());
        return t;
    }

    /** A JWT (HS256, key stub.identity.key) naming the user for the messaging service's nonce. */
    private JsonObject identityToken(JsonObject user, JsonObject body) {
        JsonObject u = body.getAsJsonObject("user");
        if (!user.get("userId").getAsString().equals(u.get("id").getAsString())) {
            throw new Reply(403, gson.toJson("Not this user"));
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.add("iss", body.get("appId"));
        claims.add("prn", u.get("id"));
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 600);
        claims.add("nce", body.get("nonce"));
        claims.add("first_name", u.get("firstName"));
        claims.add("last_name", u.get("lastName"));
        claims.add("avatar_url", u.get("avatarUrl"));
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String signed = b64.encodeToString("{\"typ\":\"JWT\",\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(gson.toJson(claims).getBytes(StandardCharsets.UTF_8));
        signed += "." + b64.encodeToString(standin.IdentityTokens.hmac(identityKey, signed));
        JsonObject r = new JsonObject();
        r.addProperty("identityToken", signed);
        return r;
    }

    private JsonObject exchangeAuthCode(JsonObject body) {
        checkClient(body);
        String code = body.get("authorizationCode").getAsString();
        if (code.isEmpty()) throw new Reply(401, gson.toJson("No code"));
        JsonObject info = new JsonObject();
        String external = String.valueOf(Long.parseLong(hex(sha256("code:" + code)).substring(0, 12), 16));
        // The AccountKit stand-in's code is "phone:" and the number: a user with that number gets that account.
        for (JsonObject u : users.values()) {
            if (u.has("phoneNumber") && code.equals("phone:" + u.get("phoneNumber").getAsString())) {
                external = u.get("externalUserId").getAsString();
            }
        }
        info.addProperty("accessToken", newToken());
        info.addProperty("externalUserId", external);
        info.addProperty("userName", external);
        return info;
    }

    // ---------- profiles ----------

    private JsonObject profile(JsonObject user) {
        if (!user.has("profile")) throw new Reply(400, gson.toJson("Profile Not Found"));
        return user.getAsJsonObject("profile");
    }

    private static JsonObject answers(JsonObject user) {
        return user.getAsJsonObject("answers");
    }

    /** The stored profile with what the server adds: id, user name, age, pictures' URLs, distance to the viewer, compatibility, worst hate. */
    private JsonObject view(JsonObject user, JsonObject viewer) {
        JsonObject v = profile(user).deepCopy();
        v.add("userId", user.get("userId"));
        v.add("userName", user.get("userName"));
        v.addProperty("age", age(v));
        v.add("pictures", pictures(user, v.getAsJsonArray("pictures")));
        if (user != viewer) {
            v.addProperty("distance", (int) Math.round(distanceKm(profile(viewer), v)));
            v.addProperty("compatibility", compatibility(viewer, user));
        }
        JsonArray top = user.getAsJsonArray("topHates");
        if (top.size() > 0) v.add("worst", topic(top.get(0).getAsInt(), user));
        return v;
    }

    private JsonObject mergeProfile(JsonObject user, JsonObject sent) {
        JsonObject p = user.has("profile") ? user.getAsJsonObject("profile") : new JsonObject();
        for (String key : new String[]{"firstName", "lastName", "birthDate", "sex", "interest", "minimumAgeInterest",
                "maximumAgeInterest", "distance", "location", "pictures", "locationName", "isOnline"}) {
            if (sent.has(key) && !sent.get(key).isJsonNull()) p.add(key, sent.get(key));
        }
        if (!p.has("pictures")) p.add("pictures", new JsonArray());
        return p;
    }

    /** Picture file names become the URLs where the CDN serves them (key userId/fileName). */
    private JsonArray pictures(JsonObject user, JsonArray sent) {
        JsonArray out = new JsonArray();
        if (sent == null) return out;
        for (JsonElement e : sent) {
            String url = e.getAsJsonObject().get("url").getAsString();
            if (!url.startsWith("http")) {
                String name = url.substring(url.lastIndexOf('/') + 1);
                url = "https://cdn.example/" + user.get("userId").getAsString() + "/" + name;
            }
            JsonObject pic = new JsonObject();
            pic.addProperty("url", url);
            out.add(pic);
        }
        return out;
    }

    private int age(JsonObject profile) {
        if (!profile.has("birthDate")) return 0;
        Calendar birth = Calendar.getInstance();
        birth.setTime(parse(profile.get("birthDate").getAsString()));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        return now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
    }

    private static double distanceKm(JsonObject a, JsonObject b) {
        if (!a.has("location") || !b.has("location")) return 0;
        JsonObject x = a.getAsJsonObject("location"), y = b.getAsJsonObject("location");
        double lat1 = Math.toRadians(x.get("latitude").getAsDouble()), lat2 = Math.toRadians(y.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(y.get("longitude").getAsDouble() - x.get("longitude").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** Share of the questions both answered on which they agree (both love or both hate), 0..1. */
    private static double compatibility(JsonObject a, JsonObject b) {
        int shared = 0, same = 0;
        for (Map.Entry<String, JsonElement> e : answers(a).entrySet()) {
            JsonElement other = answers(b).get(e.getKey());
            if (other == null) continue;
            shared++;
            if (Integer.signum(other.getAsInt()) == Integer.signum(e.getValue().getAsInt())) same++;
        }
        return shared == 0 ? 0 : (double) same / shared;
    }

    // ---------- topics and answers ----------

    private JsonObject question(int id) {
        for (JsonElement q : data.getAsJsonArray("questions")) {
            if (q.getAsJsonObject().get("questionId").getAsInt() == id) return q.getAsJsonObject();
        }
        throw new Reply(404, gson.toJson("No question " + id));
    }

    /** A hate topic with the shares of hate and love over all users and the given user's answer (-3 none). */
    private JsonObject topic(int id, JsonObject answerer) {
        JsonObject t = question(id).deepCopy();
        int hate = 0, love = 0, all = 0;
        for (JsonObject u : users.values()) {
            JsonElement a = answers(u).get(String.valueOf(id));
            if (a == null) continue;
            all++;
            if (a.getAsInt() < 0) hate++;
            if (a.getAsInt() > 0) love++;
        }
        t.addProperty("hate", all == 0 ? 0 : (double) hate / all);
        t.addProperty("love", all == 0 ? 0 : (double) love / all);
        JsonElement mine = answers(answerer).get(String.valueOf(id));
        t.addProperty("answer", mine == null ? -3 : mine.getAsInt());
        if (!t.has("mediaType")) t.addProperty("mediaType", -1);
        return t;
    }

    private JsonArray questions(JsonObject me) {
        JsonArray out = new JsonArray();
        int order = 0;
        for (JsonElement q : data.getAsJsonArray("questions")) {
            int id = q.getAsJsonObject().get("questionId").getAsInt();
            if (answers(me).has(String.valueOf(id))) continue;
            JsonObject t = topic(id, me);
            t.addProperty("order", order++);
            out.add(t);
        }
        return out;
    }

    /** type 0 all, 1 mutual (answered by some other user too), 2 random order. */
    private JsonArray myAnswers(JsonObject me, int type, int pageSize) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : answers(me).keySet()) {
            boolean mutual = false;
            for (JsonObject u : users.values()) mutual |= u != me && answers(u).has(id);
            if (type != 1 || mutual) list.add(topic(Integer.parseInt(id), me));
        }
        if (type == 2) Collections.shuffle(list, random);
        JsonArray out = new JsonArray();
        for (JsonObject t : list.subList(0, Math.min(pageSize, list.size()))) out.add(t);
        return out;
    }

    /** filter: an answer value (hate -2, love 2, neutral 0), or -3 for every answer; paged. */
    private JsonArray userAnswers(JsonObject user, int filter, int pageIndex, int pageSize) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : answers(user).entrySet()) {
            int a = e.getValue().getAsInt();
            if (filter == -3 || Integer.signum(a) == Integer.signum(filter)) list.add(topic(Integer.parseInt(e.getKey()), user));
        }
        JsonArray out = new JsonArray();
        for (int i = pageIndex * pageSize; i < Math.min(list.size(), (pageIndex + 1) * pageSize); i++) out.add(list.get(i));
        return out;
    }

    private JsonObject createTopic(JsonObject me, JsonObject topic) {
        String text = topic.get("text").getAsString().trim();
        if (text.isEmpty() || text.length() > 80) throw new Reply(422, gson.toJson("Text must have 1 to 80 characters"));
        JsonObject q = new JsonObject();
        q.addProperty("questionId", ++nextId);
        q.addProperty("text", text);
        q.add("picture", topic.get("picture"));
        q.addProperty("mediaType", topic.get("picture") == null || topic.get("picture").isJsonNull() ? -1 : 2);
        if (q.get("mediaType").getAsInt() == 2) {
            JsonObject m = new JsonObject();
            m.add("url", topic.get("picture"));
            q.add("mediaMetadata", m);
        }
        q.add("creator", topic.get("creator"));
        data.getAsJsonArray("questions").add(q);
        return q;
    }

    // ---------- dater mode ----------

    private boolean wants(JsonObject seeker, JsonObject candidate) {
        int interest = seeker.get("interest").getAsInt();
        int age = age(candidate);
        return (interest == 2 || interest == candidate.get("sex").getAsInt())
                && age >= seeker.get("minimumAgeInterest").getAsInt()
                && age <= seeker.get("maximumAgeInterest").getAsInt();
    }

    private JsonArray recommendations(JsonObject me) {
        JsonObject mine = profile(me);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (u == me || !u.has("profile") || me.getAsJsonObject("reactions").has(u.get("userId").getAsString())) continue;
            JsonObject theirs = profile(u);
            int range = mine.get("distance").getAsInt();
            if (!wants(mine, theirs) || !wants(theirs, mine) || (range >= 0 && distanceKm(mine, theirs) > range)) continue;
            JsonObject r = new JsonObject();
            r.add("id", u.get("userId"));
            r.addProperty("compatibility", compatibility(me, u));
            r.add("user", view(u, me));
            JsonElement theirReaction = u.getAsJsonObject("reactions").get(me.get("userId").getAsString());
            r.addProperty("likedMe", theirReaction != null && theirReaction.getAsInt() > 0 ? 1 : 0);
            list.add(r);
        }
        list.sort((a, b) -> Double.compare(b.get("compatibility").getAsDouble(), a.get("compatibility").getAsDouble()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private JsonObject react(JsonObject me, JsonArray reactions) {
        JsonObject answer = new JsonObject();
        answer.add("match", JsonNull.INSTANCE);
        answer.addProperty("matchFound", false);
        for (JsonElement e : reactions) {
            int target = e.getAsJsonObject().get("recommendationId").getAsInt();
            int reaction = e.getAsJsonObject().get("reaction").getAsInt();
            me.getAsJsonObject("reactions").addProperty(String.valueOf(target), reaction);
            JsonObject other = users.get(target);
            JsonElement back = other == null ? null : other.getAsJsonObject("reactions").get(me.get("userId").getAsString());
            if (reaction > 0 && back != null && back.getAsInt() > 0) {
                JsonObject match = new JsonObject();
                match.addProperty("id", ++nextId);
                match.add("user", view(other, me));
                answer.add("match", match);
                answer.addProperty("matchFound", true);
            }
        }
        return answer;
    }

    private JsonObject report(JsonObject me, JsonObject report) {
        JsonObject r = report.deepCopy();
        r.addProperty("id", String.valueOf(++nextId));
        r.add("actorId", me.get("userId"));
        reports.add(r);
        return r;
    }

    // ---------- media ----------

    /** Media whose tags contain the term (all for trending), most viewed first, paged by limit and offset. */
    private JsonArray searchMedia(String term, Map<String, String> q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("media")) {
            JsonObject m = e.getAsJsonObject();
            if (q.containsKey("type") && !q.get("type").equals(m.get("type").getAsString())) continue;
            boolean hit = term == null;
            for (JsonElement tag : m.getAsJsonArray("tags")) hit |= tag.getAsString().contains(term == null ? "" : term.toLowerCase());
            if (hit) list.add(m);
        }
        list.sort((a, b) -> b.get("views").getAsInt() - a.get("views").getAsInt());
        int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "25"));
        JsonArray out = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + limit); i++) {
            JsonObject m = new JsonObject();
            m.add("url", list.get(i).get("url"));
            m.add("width", list.get(i).get("width"));
            m.add("height", list.get(i).get("height"));
            out.add(m);
        }
        return out;
    }

    /** cdn.example: PUT stores a file at its path, GET serves it; an image never stored is drawn as a plain tile. */
    private void serveFile(HttpExchange ex, byte[] body) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        if (ex.getRequestMethod().equals("PUT")) {
            files.put(path, body);
            out = new byte[0];
        } else if (files.containsKey(path)) {
            out = files.get(path);
        } else if (!path.contains("..") && Files.isRegularFile(Paths.get(cdnDir, path))) {
            out = Files.readAllBytes(Paths.get(cdnDir, path));
        } else if (path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            out = png.toByteArray();
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---------- helpers ----------

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat f = new SimpleDateFormat(DATE);
        f.setTimeZone(TimeZone.getDefault());
        return f;
    }

    private static String format(Date date) {
        return dateFormat().format(date);
    }

    private static Date parse(String date) {
        try {
            return dateFormat().parse(date);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("Bad date " + date);
        }
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
