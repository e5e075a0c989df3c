package com.amazonaws.auth;

import com.amazonaws.regions.Regions;

/**
 * Stand-in for the AWS SDK's developer-authenticated Cognito identity provider: it holds the
 * identity id and token that the subclass fetches from the app's backend.
 */
public abstract class AWSAbstractCognitoDeveloperIdentityProvider {
    /** identityId */
    protected String b;
    /** token */
    protected String c;

    protected AWSAbstractCognitoDeveloperIdentityProvider(String accountId, String identityPoolId, Regions region) {
    }

    /** getIdentityId */
    public String a() {
        return b;
    }

    /** refresh: returns the token */
    public String h() {
        return c;
    }

    /** setToken */
    protected void a(String token) {
        c = token;
    }

    /** update(identityId, token) */
    protected void a(String identityId, String token) {
        b = identityId;
        c = token;
    }
}
