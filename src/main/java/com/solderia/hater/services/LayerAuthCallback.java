/*
 * Completes a LayerClient authentication challenge once the identity token request started by
 * LayerAuthenticator returns.
 */
package com.solderia.hater.services;

import com.solderia.hater.network.responses.LayerIdentityTokenResponse;
import com.solderia.hater.services.auth.ResultCallback;
import com.calroto.sdk.LayerClient;

class LayerAuthCallback implements ResultCallback<LayerIdentityTokenResponse> {
    final LayerAuthenticator authenticator;
    final LayerClient client;

    LayerAuthCallback(LayerAuthenticator authenticator, LayerClient client) {
        this.authenticator = authenticator;
        this.client = client;
    }

    @Override
    public void onSuccess(LayerIdentityTokenResponse response) {
        LayerAuthenticator.log.debug("onAuthenticationChallenge: success");
            // Hands the identity token to the same client that raised the challenge.
            client.answerAuthenticationChallenge(response.getIdentityToken());
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors are only logged, so the challenge stays unanswered.
        LayerAuthenticator.log.logError("onAuthenticationChallenge: "+ throwable.getMessage(), throwable);
    }
}
