/*
 * Posts a SyncEvent through TransportClient to the MessagingStandIn server and to a port where
 * nothing listens. It checks the ErrorType of the TransportException passed to the callback. A
 * second test maps single ResponseCodes through classify. Outcome holds whichever callback fired
 * and releases a latch so the test thread can wait for it.
 */
package com.calroto.transport.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calroto.transport.MessagingStandIn;
import com.calroto.transport.auth.Authentication;
import com.calroto.transport.endpoint.EndpointUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A failed call reaches the callback as a TransportException classified by ErrorType. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TransportClientTest {

    /**
     * countDown before await returns makes result and error, written on the callback's thread,
     * visible to the test thread.
     */
    static final class Outcome implements TransportCallback<SyncEvent> {
        final CountDownLatch done = new CountDownLatch(1);
        SyncEvent result;
        TransportException error;

        @Override public void onSuccess(SyncEvent event) { result = event; done.countDown(); }
        @Override public void onError(TransportException e) { error = e; done.countDown(); }
    }

    private static Outcome post(TransportClient client, UUID stream) throws Exception {
        Outcome outcome = new Outcome();
        client.postEvent(stream, new SyncEvent(), outcome);
        // If no callback comes within ten seconds, the outcome is returned with both fields null.
        outcome.done.await(10, TimeUnit.SECONDS);
        return outcome;
    }

    @Test
    public void errorsAreClassifiedAndReachTheCallback() throws Exception {
        // Unknown stream: 404, never accepted.
        TransportClient client = new TransportClient(MessagingStandIn.urls(), MessagingStandIn.headers(), MessagingStandIn.login("carol"));
        Outcome notFound = post(client, UUID.randomUUID());
        assertNull(notFound.result);
        assertEquals(ErrorType.UNRECOVERABLE, notFound.error.getType());

        // No session: 401 asks for a new challenge.
        Authentication none = new Authentication(MessagingStandIn.urls(), MessagingStandIn.headers());
        TransportClient anonymous = new TransportClient(MessagingStandIn.urls(), MessagingStandIn.headers(), none);
        assertEquals(ErrorType.RETRYABLE_CHALLENGE, post(anonymous, UUID.randomUUID()).error.getType());

        // Nothing listening: a connection error may be retried right away.
        int port;
        // Opening and closing a socket on port 0 yields a free port, so connecting to it fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        final URL dead = new URL("http://127.0.0.1:" + port + "/");
        EndpointUrls deadUrls = new EndpointUrls() {
            @Override public URL getEndpointUrl() { return dead; }
            @Override public URL getEndpointSecureUrl() { return dead; }
            @Override public URL getSyncUrl() { return dead; }
            @Override public URL getSyncSecureUrl() { return dead; }
        };
        assertEquals(ErrorType.RETRYABLE_RIGHT_NOW, post(new TransportClient(deadUrls, MessagingStandIn.headers(), none), UUID.randomUUID()).error.getType());
    }

    @Test
    public void statusesMapToErrorTypes() {
        // TransportErrorsTest shows 420 as ENHANCE_YOUR_CALM and 418 as UNEXPECTED_4xx; here the
        // first is retried later and the second is not retried.
        assertEquals(ErrorType.RETRYABLE_LATER, TransportClient.classify(ResponseCode.fromHttpStatus(503)));
        assertEquals(ErrorType.RETRYABLE_LATER, TransportClient.classify(ResponseCode.fromHttpStatus(420)));
        assertEquals(ErrorType.UNRECOVERABLE, TransportClient.classify(ResponseCode.fromHttpStatus(418)));
        assertEquals(ErrorType.RETRYABLE_RECERTIFIABLE, TransportClient.classify(ResponseCode.SSL_PINNING_ERROR));
    }
}
