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
 * optional body and reads the status and the body of the answer.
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
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod(method);
        if (headers != null) {
            if (headers.getAppId() != null) connection.setRequestProperty("LAYER-APP-ID", headers.getAppId().toString());
            if (headers.getUserAgent() != null) connection.setRequestProperty("User-Agent", headers.getUserAgent());
        }
        if (sessionToken != null) connection.setRequestProperty("Authorization", "Layer session-token=\"" + sessionToken + "\"");
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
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
            connection.disconnect();
        }
    }

    public String text() {
        return new String(body, java.nio.charset.StandardCharsets.UTF_8);
    }
}
