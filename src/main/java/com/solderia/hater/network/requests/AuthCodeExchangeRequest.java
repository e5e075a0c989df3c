/*
 * Immutable holder for the values traded for a token: a client id, a client secret and an
 * authorization code. The constructor sets each one once, and getters read them back.
 */
package com.solderia.hater.network.requests;

public class AuthCodeExchangeRequest
{
    private final String clientId;
    private final String clientSecret;
    private final String authorizationCode;

    /**
     * Arguments are stored as given, with no null or blank check.
     */
    public AuthCodeExchangeRequest(String clientId, String clientSecret, String authorizationCode)
    {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.authorizationCode = authorizationCode;
    }

    public String getClientSecret()
    {
        return clientSecret;
    }

    public String getClientId()
    {
        return clientId;
    }

    public String getAuthorizationCode()
    {
        return authorizationCode;
    }

    @Override
    public String toString()
    {
        return "AuthCodeExchangeRequest{" +
                "clientSecret='" + clientSecret + '\'' +
                ", clientId='" + clientId + '\'' +
                ", authorizationCode='" + authorizationCode + '\'' +
                '}';
    }
}
