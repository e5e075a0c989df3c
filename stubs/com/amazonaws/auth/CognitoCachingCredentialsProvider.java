package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

/** Stand-in for the AWS SDK's Cognito credentials provider: hands on the identity and its token. */
public class CognitoCachingCredentialsProvider {
    private final AWSAbstractCognitoDeveloperIdentityProvider provider;

    public CognitoCachingCredentialsProvider(Context context, AWSAbstractCognitoDeveloperIdentityProvider provider, Regions region) {
        this.provider = provider;
    }

    /** "identityId:token", fetched from the provider when none is held yet. */
    public String credentials() {
        String identityId = provider.a();
        String token = provider.c == null ? provider.h() : provider.c;
        return identityId + ":" + token;
    }
}
