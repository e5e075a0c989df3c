package com.calroto.transport;

import com.calroto.transport.auth.Authentication;
import com.calroto.transport.endpoint.EndpointUrls;
import com.calroto.transport.errors.AppHeaders;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import standin.IdentityTokens;

/** Starts the messaging service's stand-in once, in its own process, and signs identity tokens as the backend does. */
public final class MessagingStandIn {
    private static String base;

    private MessagingStandIn() {
    }

    public static synchronized String url() throws Exception {
        if (base != null) return base;
        // Robolectric loads this class once per sandbox; the JVM-wide property keeps it to one process.
        if (System.getProperty("standin.messaging.url") != null) return base = System.getProperty("standin.messaging.url");
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "-D" + IdentityTokens.KEY_PROPERTY + "=" + IdentityTokens.key(), "-cp", System.getProperty("java.class.path"), "standin.messaging.MessagingServer", Integer.toString(port))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 200; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                base = "http://127.0.0.1:" + port + "/";
                System.setProperty("standin.messaging.url", base);
                return base;
            } catch (java.io.IOException e) {
                Thread.sleep(50);
            }
        }
        throw new IllegalStateException("messaging stand-in did not start");
    }

    public static EndpointUrls urls() throws Exception {
        final URL url = new URL(url());
        return new EndpointUrls() {
            @Override public URL getEndpointUrl() { return url; }
            @Override public URL getEndpointSecureUrl() { return url; }
            @Override public URL getSyncUrl() { return url; }
            @Override public URL getSyncSecureUrl() { return url; }
        };
    }

    /** A session for userId: asks for a nonce, has the token signed for it and answers the challenge. */
    public static Authentication login(String userId) throws Exception {
        Authentication auth = new Authentication(urls(), headers());
        auth.answerChallenge(sign(userId, auth.requestNonce()));
        return auth;
    }

    /** An identity token for userId and nonce, signed as the backend's stand-in signs it (HS256 JWT). */
    public static String sign(String userId, String nonce) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String claims = "{\"prn\":\"" + userId + "\",\"nce\":\"" + nonce + "\",\"exp\":" + (System.currentTimeMillis() / 1000 + 600) + "}";
        String signed = b64.encodeToString("{\"typ\":\"JWT\",\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8));
        return signed + "." + b64.encodeToString(IdentityTokens.hmac(IdentityTokens.key(), signed));
    }

    public static AppHeaders headers() {
        return new AppHeaders(UUID.randomUUID(), null, "test", "test-agent");
    }
}
