/*
 * Contract for obtaining access tokens. Token refreshes are blocking calls that throw IOException.
 * The external-token exchange and the identity-token request are asynchronous and report through
 * callbacks. Pending calls are cancelable.
 */
package com.solderia.hater.services.auth;

import com.solderia.hater.models.tokens.AWSToken;
import com.solderia.hater.models.tokens.ContinueExternalToken;
import com.solderia.hater.models.tokens.HaterAccessToken;
import com.solderia.hater.models.tokens.RefreshToken;
import com.solderia.hater.network.requests.LayerIdentityTokenRequest;
import com.solderia.hater.network.responses.LayerIdentityTokenResponse;

import java.io.IOException;

public interface TokenService extends Cancelable {

    /*
     * Exchange refresh token against Hater token
     */
    HaterAccessToken refreshAccessToken(RefreshToken refreshToken) throws IOException;

    /*
     * Exchange external token against Hater token
     */
    void continueExternalToken(ContinueExternalToken socialAuthRequest, ResultCallback<HaterAccessToken> callback);

    /*
     * Get AWS token
     */
    AWSToken refreshAwsToken() throws IOException;

    /**
     * Asynchronous request for an identity token. The response arrives through the listener, not a
     * return value.
     */
    void requestLayerIdentityToken(LayerIdentityTokenRequest identityTokenRequest, ResultCallback<LayerIdentityTokenResponse> listener);

}
