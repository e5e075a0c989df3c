package com.solderia.hater.services;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.regions.Regions;
import com.solderia.hater.models.tokens.AWSToken;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.TokenService;

import java.util.concurrent.ExecutionException;

import dagger.Lazy;

/**
 * Supplies the Cognito identity from the backend TokenService instead of a direct login; the
 * AwsTokenTask is handed this provider.
 */
public class CognitoTokenProvider extends AWSAbstractCognitoDeveloperIdentityProvider {

    final Lazy<TokenService> authApiProvider;
    private final SessionManager session;
    private final String identityPoolId;
    private final String loginIdentifier;

    public CognitoTokenProvider(Lazy<TokenService> authApiProvider, SessionManager session,
                                String identityPoolId, String loginIdentifier, Regions region) {
        super(null, identityPoolId, region);
        this.authApiProvider = authApiProvider;
        this.session = session;
        this.identityPoolId = identityPoolId;
        this.loginIdentifier = loginIdentifier;
    }

    // Returns the identity id, fetching a new AWS token first when none is stored.
    @Override
    public String a() {
        // Only a missing stored token triggers a fetch, so the first call blocks on the network
        // and later calls return b straight away.
        if (session.getAwsToken() == null)
            h();

        return b;
    }

    // Fetches a new AWS token from the backend and returns its token value.
    @Override
    public String h()  {
        a((String)null);
        try {
            // get() blocks the calling thread until the task ends. On interrupt or task failure,
            // the session token is not replaced and an exception is thrown.
            AWSToken token = new FetchAwsTokenTask(this).execute().get();
            b = token.getIdentityId();
            c = token.getToken();
            // Storing the token here is what lets later a() calls skip the fetch.
            session.setAwsToken(token);
            a(b, c);
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException)
                Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
        return c;
    }
}
