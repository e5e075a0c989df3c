/*
 * Relays the outcome of a Facebook login back into FacebookAuthService through its package-private
 * fields.
 */
package com.solderia.hater.services;

import com.facebook.FacebookException;
import com.facebook.login.i;
import com.solderia.hater.R;
import com.solderia.hater.models.analytics.GeneralAnalyticsEvents;
import com.solderia.hater.models.enums.LoginType;

class FacebookLoginCallback implements com.facebook.h<i> {

    final FacebookAuthService authService;

    FacebookLoginCallback(FacebookAuthService authService) {
        this.authService = authService;
    }

    @Override
    public void a(i loginResult) {
        // With a login result, the flow moves on to the token exchange; the result object itself
        // is not read.
        authService.exchangeFacebookToken();
    }

    @Override
    public void a() {
        // The no-argument variant records a cancelled event rather than a failed one and shows no
        // toast, unlike the exception variant below.
        authService.analytics.track(GeneralAnalyticsEvents.newSignUpOrLoginCancelledEvent(LoginType.FACEBOOK));
        if (authService.tokenCallback != null) {
            authService.tokenCallback.onError(new Throwable("Login dialog canceled by user."));
        }
    }

    @Override
    public void a(FacebookException e) {
        authService.analytics.track(GeneralAnalyticsEvents.newSignUpOrLoginFailedEvent(LoginType.FACEBOOK));
        if (authService.tokenCallback != null) {
            authService.tokenCallback.onError(e);
        }
        if (authService.listener != null) {
            authService.listener.onShowErrorToast(R.string.facebook_auth_error);
        }
    }

}
