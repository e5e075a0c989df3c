/*
 * Answers LayerClient authentication challenges by asking the token service for an identity token
 * tied to the current app user and the challenge nonce. onAuthenticationChallenge builds the
 * request, and LayerAuthCallback delivers the token back to the client. The other listener methods
 * only log. TokenService and SessionManager are held as dagger Lazy, so neither is obtained until
 * the first challenge calls get().
 */
package com.solderia.hater.services;

import com.solderia.hater.models.User;
import com.solderia.hater.network.requests.LayerIdentityTokenRequest;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.TokenService;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.listeners.LayerAuthenticationListener;

import dagger.Lazy;

public class LayerAuthenticator implements LayerAuthenticationListener {

    /**
     * Shared with LayerAuthCallback, which logs through it.
     */
    static final com.solderia.hater.services.auth.Logger log = new com.solderia.hater.services.Logger(LayerAuthenticator.class.getSimpleName());
    private final Lazy<TokenService> tokenServiceProvider;
    private final Lazy<SessionManager> userProviderProvider;

    public LayerAuthenticator(Lazy<TokenService> tokenServiceProvider, Lazy<SessionManager> userProviderProvider) {
        this.tokenServiceProvider = tokenServiceProvider;
        this.userProviderProvider = userProviderProvider;
    }

    @Override
    public void onAuthenticated(LayerClient layerClient, String s) {
        log.debug("onAuthenticated");
    }

    @Override
    public void onDeauthenticated(LayerClient layerClient) {
        log.debug("onDeauthenticated");
    }

    @Override
    public void onAuthenticationChallenge(LayerClient layerClient, String nonce) {
        log.debug("onAuthenticationChallenge");
        User haterUser = userProviderProvider.get().getCurrentUser();
        // With no current user the challenge is left unanswered and only a warning is logged.
        if (haterUser == null) {
            log.warning("onAuthenticationChallenge: no app user given!");
            return;
        }
        // The request carries the client's app id as a string, the current user and the nonce
        // exactly as received.
        LayerIdentityTokenRequest body = new LayerIdentityTokenRequest(
                layerClient.getAppId().toString()
                , haterUser
                , nonce);

        tokenServiceProvider.get().requestLayerIdentityToken(body, new LayerAuthCallback(this, layerClient));
    }

    @Override
    public void onAuthenticationError(LayerClient layerClient, LayerException e) {
        log.logError("onAuthenticationError: " + e.getMessage(), e);
    }

}
