/*
 * Immutable bundle of client id, client secret, user name and refresh token string, set once by
 * the constructor and read back through getters. toString lists all four fields in constructor
 * order. No field is checked, so nulls are stored and printed as "null".
 */
package com.solderia.hater.models.tokens;

public class RefreshToken {

    private final String clientId;

    private final String clientSecret;

    private final String userName;

    private final String refreshToken;

    public RefreshToken(String clientId, String clientSecret, String userName, String refreshToken) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.userName = userName;
        this.refreshToken = refreshToken;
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

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String toString() {
        return "RefreshToken{" +
                "clientId='" + clientId + '\'' +
                ", clientSecret='" + clientSecret + '\'' +
                ", userName='" + userName + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                '}';
    }
}
