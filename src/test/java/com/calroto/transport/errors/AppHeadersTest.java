/*
 * Starts a local JDK HttpServer that keeps the headers of the last request and answers 204, then
 * sends OkHttp requests built through AppHeaders.applyHeaders. An AppHeaders made from an app URL
 * ending in a UUID must send that UUID as LAYER-APP-ID, along with its user agent. One made with a
 * null UUID must send an empty LAYER-APP-ID.
 */
package com.calroto.transport.errors;

import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

/** Under Robolectric, as on a device: OkHttp 2 takes the Android platform when android.* is on the class path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppHeadersTest {
    @Test
    public void headersReachTheServer() throws Exception {
        // A one-element array lets the handler lambda store into it; each request overwrites it,
        // so checks read the latest request.
        Headers[] seen = new Headers[1];
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen[0] = exchange.getRequestHeaders();
            // A length of -1 sends the 204 with no response body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            UUID appId = UUID.randomUUID();
            AppHeaders headers = new AppHeaders(new URL("https://sync.example/apps/" + appId), "1.0", "agent/1", "token");
            Request.Builder request = headers.applyHeaders(new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + "/x").get());
            Response response = new OkHttpClient().newCall(request.build()).execute();
            assertEquals(204, response.code());
            assertEquals(appId.toString(), seen[0].getFirst("LAYER-APP-ID"));
            assertEquals("agent/1", seen[0].getFirst("User-Agent"));

            new OkHttpClient().newCall(new AppHeaders((UUID) null, "t", "1.0", null)
                    .applyHeaders(new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + "/y")).build()).execute();
            // A null id is sent as an empty header value rather than left out.
            assertEquals("", seen[0].getFirst("LAYER-APP-ID"));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
