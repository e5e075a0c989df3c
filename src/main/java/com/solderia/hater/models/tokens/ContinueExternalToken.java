/*
 * Immutable holder for seven strings: client id and secret, user name, provider, external user id,
 * access token and device token. Every field is set once in the constructor and only read back
 * through getters, and toString prints all of them.
 */
package com.solderia.hater.models.tokens;

public class ContinueExternalToken {

    private final String clientId;

    private final String clientSecret;

    private final String userName;

    private final String provider;

    private final String externalUserId;

    private final String accessToken;

    private final String deviceToken;

    /**
     * Arguments are stored as given, with no null or empty checks, so a missing value shows up
     * only where a getter's result is used.
     */
    public ContinueExternalToken(String clientId, String clientSecret, String userName,
                                 String provider, String externalUserId, String accessToken,
                                 String deviceToken) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.userName = userName;
        this.provider = provider;
        this.externalUserId = externalUserId;
        this.accessToken = accessToken;
        this.deviceToken = deviceToken;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getUserName() {
        return userName;
    }

    public String getProvider() {
        return provider;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * Fields appear in the same order as the constructor parameters, and a null field prints as
     * "null".
     */
    @Override
    public String toString() {
        return "ContinueExternalToken{" +
                "clientId='" + clientId + '\'' +
                ", clientSecret='" + clientSecret + '\'' +
                ", userName='" + userName + '\'' +
                ", provider='" + provider + '\'' +
                ", externalUserId='" + externalUserId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", deviceToken='" + deviceToken + '\'' +
                '}';
    }

}
