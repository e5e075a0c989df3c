/*
 * Wraps the authentication endpoints of IHaterAPI for token refresh, external sign-in and identity
 * token requests. The static factories fill in the client id and secret from Configuration, so
 * callers pass only the grant details. Each method builds a RetryingCall, tags it with its request
 * URL and attaches it to the shared CompositeCall, which cancel() clears through cancelAll.
 * refreshAccessToken and refreshAwsToken block on execute and throw IOException; the other two
 * enqueue and report through ResponseCallbackAdapter.
 */
package com.solderia.hater.services;

import com.solderia.hater.models.enums.Configuration;
import com.solderia.hater.models.tokens.AWSToken;
import com.solderia.hater.models.tokens.ContinueExternalToken;
import com.solderia.hater.models.tokens.HaterAccessToken;
import com.solderia.hater.models.tokens.RefreshToken;
import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.network.requests.LayerIdentityTokenRequest;
import com.solderia.hater.network.responses.LayerIdentityTokenResponse;
import com.solderia.hater.network.utils.CompositeCall;
import com.solderia.hater.network.utils.RetryingCall;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.TokenService;

import java.io.IOException;

/**
 * Handles calls to the authentication api.
 */
public class AuthService implements TokenService {

    private final IHaterAPI api;
    /**
     * Holds every call this service starts, so that cancel() can reach calls still in flight.
     */
    private final CompositeCall calls;

    public AuthService(IHaterAPI api) {
        this.api = api;
        calls = new CompositeCall();
    }

    public static ContinueExternalToken newContinueExternalToken(String grantType, String provider,
                                                                 String nonce, String userName,
                                                                 String token) {
        return new ContinueExternalToken(Configuration.CLIENT_ID.getValue(),
            Configuration.CLIENT_SECRET.getValue(),
            grantType, provider, nonce, userName, token);
    }

    public static RefreshToken newRefreshToken(String grantType, String refreshToken) {
        return new RefreshToken(Configuration.CLIENT_ID.getValue(),
            Configuration.CLIENT_SECRET.getValue(), grantType, refreshToken);
    }

    /**
     * Blocks until the response arrives; body() is null for a non-2xx response, so a rejected
     * refresh shows up as a null return rather than an exception.
     */
    @Override
    public HaterAccessToken refreshAccessToken(RefreshToken token) throws IOException {
        RetryingCall<HaterAccessToken> call = api.refreshToken(token);
        // The tag is the full request URL, so calls to the same endpoint share one tag.
        call.setRequestTag(call.request().url().toString());
        call.attachTo(calls);
        return call.execute().body();
    }

    @Override
    public void continueExternalToken(ContinueExternalToken token, final ResultCallback<HaterAccessToken> callback) {
        RetryingCall<HaterAccessToken> call = api.continueExternalToken(token);
        call.setRequestTag(call.request().url().toString());
        call.attachTo(calls);
        // Failures, non-2xx statuses and empty bodies all reach callback.onError through the
        // adapter.
        call.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    /**
     * Same blocking pattern as refreshAccessToken, but against a fixed absolute URL rather than
     * one built from a token.
     */
    @Override
    public AWSToken refreshAwsToken() throws IOException {
        RetryingCall<AWSToken> call = api.refreshAWSToken("https://identity.service.example/accessToken");
        call.setRequestTag(call.request().url().toString());
        call.attachTo(calls);
        return call.execute().body();
    }

    @Override
    public void requestLayerIdentityToken(LayerIdentityTokenRequest request, final ResultCallback<LayerIdentityTokenResponse> callback) {
        RetryingCall<LayerIdentityTokenResponse> call = api.postLayerNonceExchange(
            "https://layer-api.service.example/test/identitytokens", request);
        call.setRequestTag(call.request().url().toString());
        call.attachTo(calls);
        call.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    @Override
    public void cancel() {
        calls.cancelAll();
    }
}
