package com.solderia.hater.models.tokens;

/**
 * The Cognito identity id and its OpenID token, as the identity service answers them.
 */
public class AWSToken {
    private final String identityId;
    private final String token;

    public AWSToken(String identityId, String token) {
        this.identityId = identityId;
        this.token = token;
    }

    public String getIdentityId() { return identityId; }

    public String getToken() { return token; }
}
