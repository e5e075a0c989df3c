package com.calroto.transport.auth;

import com.calroto.transport.endpoint.EndpointUrls;
import com.calroto.transport.endpoint.HttpCall;
import com.calroto.transport.errors.AppHeaders;
import com.calroto.transport.logging.UrlUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The challenge of the messaging service: it issues a nonce, the app's backend signs an identity token for
 * that nonce, and answering the challenge with the token opens a session whose token later calls carry.
 */
public class Authentication {
    private final EndpointUrls urls;
    private final AppHeaders headers;
    private volatile String sessionToken;
    private volatile String userId;

    public Authentication(EndpointUrls urls, AppHeaders headers) {
        this.urls = urls;
        this.headers = headers;
    }

    /** Asks the service for a new challenge and returns its nonce. */
    public String requestNonce() throws IOException {
        HttpCall call = HttpCall.execute("POST", UrlUtils.appendPath(urls.getEndpointUrl(), "nonces"), headers, null,
                null, new byte[0]);
        if (call.status != 201) throw new IOException("Nonce request failed: HTTP " + call.status);
        return call.text();
    }

    /** Sends the identity token; the service answers with the user id and the session token, or refuses. */
    public void answerChallenge(String identityToken) throws IOException {
        HttpCall call = HttpCall.execute("POST", UrlUtils.appendPath(urls.getEndpointUrl(), "sessions"), headers, null,
                "text/plain", identityToken.getBytes(StandardCharsets.UTF_8));
        if (call.status != 201) throw new IOException("Challenge answer refused: HTTP " + call.status + " " + call.text());
        String[] answer = call.text().split("\n", 2);
        userId = answer[0];
        sessionToken = answer[1];
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUserId() {
        return userId;
    }

}
