package com.calroto.transport.errors;

import com.squareup.okhttp.Request;

import java.net.URL;
import java.util.UUID;

public class AppHeaders {
    private final Integer MAX_RETRIES = 10;

    private final UUID appId;
    private final String sessionToken;
    private final String sdkVersion;
    private final String userAgent;

    public AppHeaders(UUID appId, String sessionToken, String sdkVersion, String userAgent) {
        this.appId = appId;
        this.sessionToken = sessionToken;
        this.sdkVersion = sdkVersion;
        this.userAgent = userAgent;
    }

    /**
     * For an endpoint whose last path segment is the app ID, as in .../apps/{uuid}; any other
     * endpoint leaves the app ID null.
     */
    public AppHeaders(URL endpoint, String sdkVersion, String userAgent, String sessionToken) {
        this(appIdOf(endpoint), sessionToken, sdkVersion, userAgent);
    }

    private static UUID appIdOf(URL endpoint) {
        String path = endpoint.getPath();
        try {
            return UUID.fromString(path.substring(path.lastIndexOf('/') + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public UUID getAppId() {
        return appId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Gets the value as a string, replacing a null value with an empty string
     */
    private static String toHeaderValue(Object value) {
        if (value == null) return "";
        return value.toString();
    }

    /**
     * Only the app ID and user agent are passed to header; the session token and SDK version are not. A
     * null ID or agent is passed as an empty string, never as null.
     */
    public Request.Builder applyHeaders(Request.Builder request) {
        return request.header("LAYER-APP-ID", toHeaderValue(getAppId()))
                .header("User-Agent", toHeaderValue(getUserAgent()));
    }

}
