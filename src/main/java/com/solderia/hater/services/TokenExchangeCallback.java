/*
 * Handles the reply to the Facebook token exchange started by FacebookAuthService. It passes the
 * HaterAccessToken on and then either fetches Facebook details for a new user or returns the
 * existing profile.
 */
package com.solderia.hater.services;

import com.solderia.hater.R;
import com.solderia.hater.models.analytics.GeneralAnalyticsEvents;
import com.solderia.hater.models.enums.LoginType;
import com.solderia.hater.models.tokens.HaterAccessToken;
import com.solderia.hater.services.auth.ResultCallback;

class TokenExchangeCallback implements ResultCallback<HaterAccessToken> {

    final FacebookAuthService authService;

    TokenExchangeCallback(FacebookAuthService authService) {
        this.authService = authService;
    }

    @Override
    public void onSuccess(HaterAccessToken haterAccessToken) {
        handleToken(haterAccessToken);
    }

    public void handleToken(HaterAccessToken haterAccessToken) {
        // A null token takes the same path as a failed exchange.
        if (haterAccessToken == null) {
            onError(new Throwable("No HaterAccessToken given!"));
            return;
        }

        // tokenCallback learns of the success before either branch below runs.
        if (authService.tokenCallback != null) {
            authService.tokenCallback.onSuccess(haterAccessToken);
        }

        // New users get no userCallback call here; their data arrives later through
        // requestUserDetails, the listener and setUser.
        if (haterAccessToken.isNewUser()) {
            authService.requestUserDetails(haterAccessToken.getUserId());// wait for response
        } else if (authService.userCallback != null) {
            authService.userCallback.onSuccess(haterAccessToken.getUserProfile());// forward user
        }
    }

    @Override
    public void onError(Throwable exception) {
        authService.analytics.track(GeneralAnalyticsEvents.newSignUpOrLoginFailedEvent(LoginType.FACEBOOK));
        if (authService.tokenCallback != null) {
            authService.tokenCallback.onError(exception);
        }
        if (authService.listener != null) {
            // Shows the facebook_auth_error toast, not the auth_error toast used for failures
            // after the exchange.
            authService.listener.onShowErrorToast(R.string.facebook_auth_error);
        }
    }

}
