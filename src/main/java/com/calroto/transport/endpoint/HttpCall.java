/*
 * execute opens one HttpURLConnection per call and sets every header before writing any body. It
 * then reads the whole answer into memory and disconnects, even when a step throws. encode and
 * decode convert thrift structs to and from body bytes, and turn thrift errors into IOException.
 */
package com.calroto.transport.endpoint;

import com.calroto.transport.errors.AppHeaders;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP exchange with the messaging service: stamps the app headers and the session token, sends an
 * optional body and reads the status and the body of the answer. Bodies are thrift structs in the compact protocol.
 */
public final class HttpCall {
    public final int status;
    public final byte[] body;

    private HttpCall(int status, byte[] body) {
        this.status = status;
        this.body = body;
    }

    public static HttpCall execute(String method, URL url, AppHeaders headers, String sessionToken,
            String contentType, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Ten seconds to connect and thirty for each read; if either runs out, a
        // SocketTimeoutException, which is an IOException, is thrown.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod(method);
        if (headers != null) {
            if (headers.getAppId() != null) connection.setRequestProperty("LAYER-APP-ID", headers.getAppId().toString());
            if (headers.getUserAgent() != null) connection.setRequestProperty("User-Agent", headers.getUserAgent());
        }
        // Sent only when a token is given; Authentication's nonce and session calls pass null.
        if (sessionToken != null) connection.setRequestProperty("Authorization", "Layer session-token=\"" + sessionToken + "\"");
        try {
            if (body != null) {
                // This must come before getOutputStream. An empty array still sends a zero-length
                // body with its content type, while null sends no body at all.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            // getInputStream throws for error statuses, so statuses of 400 and above read the
            // error stream, which may be null.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] chunk = new byte[8192];
                    for (int n; (n = stream.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
                }
            }
            return new HttpCall(status, buffer.toByteArray());
        } finally {
            // In finally, so the connection is closed even when writing or reading throws.
            connection.disconnect();
        }
    }

    /** Writes a thrift struct in the compact protocol. */
    public static byte[] encode(lsdkb.lsdka.lsdka.c struct) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // A TException here becomes an IOException that names the struct's class.
            struct.b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException e) {
            throw new IOException("Cannot encode " + struct.getClass().getSimpleName(), e);
        }
        return out.toByteArray();
    }

    /** Reads a thrift struct in the compact protocol into the given one. */
    public static <T extends lsdkb.lsdka.lsdka.c> T decode(byte[] bytes, T struct) throws IOException {
        try {
            // Fills and returns the caller's own instance; a TException becomes an IOException.
            struct.a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(new java.io.ByteArrayInputStream(bytes))));
        } catch (org.apache.thrift.TException e) {
            throw new IOException("Cannot decode " + struct.getClass().getSimpleName(), e);
        }
        return struct;
    }

    public String text() {
        // Error bodies are kept by execute as well, so this also gives the text of a failed
        // answer.
        return new String(body, java.nio.charset.StandardCharsets.UTF_8);
    }
}
