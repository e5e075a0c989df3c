/*
 * Runs Facebook sign-in: it obtains a Facebook login, trades its token for a HaterAccessToken and,
 * for a new user, fetches Facebook profile data so a profile can be created. login(callback),
 * refreshUser and setListener only store callbacks. FacebookLoginCallback and
 * TokenExchangeCallback read those callbacks back through this object's package-private fields,
 * and login(Activity) starts the flow. The host activity has to pass its results to
 * onActivityResult for the login outcome to come back. A new user's details go to the listener,
 * and a later setUser creates the profile through userStore, reporting to userCallback.
 */
package com.solderia.hater.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.solderia.hater.R;
import com.solderia.hater.models.FacebookUser;
import com.solderia.hater.models.User;
import com.solderia.hater.models.analytics.GeneralAnalyticsEvents;
import com.solderia.hater.models.analytics.SignUpAnalyticsEvents;
import com.solderia.hater.models.enums.LoginType;
import com.solderia.hater.models.tokens.ContinueExternalToken;
import com.solderia.hater.models.tokens.HaterAccessToken;
import com.solderia.hater.services.auth.ActivityAuthService;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.TokenService;
import com.solderia.hater.services.auth.UserService;
import com.solderia.hater.ui.interfaces.AuthServiceListener;

import java.util.Arrays;
import java.util.Collection;

import org.json.JSONException;

public class FacebookAuthService implements ActivityAuthService {

    /**
     * Permissions passed along with the activity when login starts.
     */
    private static final Collection<String> READ_PERMISSIONS = Arrays.asList(
            "public_profile", "email", "user_birthday","user_photos", "user_friends");

    /**
     * onActivityResult forwards every activity result to this instance, the same one handed to
     * loginManager when login starts.
     */
    private final com.facebook.f callbackManager = com.facebook.g.a();
    private final com.facebook.login.f loginManager = com.facebook.login.f.a();
    private final TokenService tokenService;
    private final UserService userStore;
    private final Bundle requestParams;
    final AnalyticsTracker analytics;
    /**
     * These three fields stay null until login, refreshUser or setListener set them, so every read
     * here and in the callback classes checks for null first.
     */
    ResultCallback<HaterAccessToken> tokenCallback;
    AuthServiceListener listener;
    ResultCallback<User> userCallback;

    public FacebookAuthService(TokenService tokenService, UserService userStore, AnalyticsTracker analytics) {
        this.tokenService = tokenService;
        this.userStore = userStore;
        this.analytics = analytics;

        requestParams = new Bundle();
        requestParams.putString("fields", "id, email, gender, first_name, last_name, birthday, interested_in, age_range");
    }

    @Override
    public void login(ResultCallback<HaterAccessToken> onTokenReceived) {
        tokenCallback = onTokenReceived;
    }

    @Override
    public void refreshUser(ResultCallback<User> onUserReceived) {
        userCallback = onUserReceived;
    }

    @Override
    public void setListener(AuthServiceListener authServiceListener) {
        listener = authServiceListener;
    }

    @Override
    public void login(Activity activity) {
        logInWithFacebook(activity);
    }

    @Override
    public void setUser(User user) {
        // Without a userCallback nothing happens: no profile is created and no analytics are sent.
        if (userCallback == null) {
            return;
        }
        userStore.createProfile(user, userCallback);

        // Both events are tracked as soon as createProfile has been started, not after it reports
        // back.
        analytics.track(GeneralAnalyticsEvents.newSignUpOrLoginFinishedEvent(LoginType.FACEBOOK));
        analytics.track(SignUpAnalyticsEvents.newCreateAccountEvent(
                user.getBirthDateStr(),
                user.getSex(),
                user.getInterest()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.a(requestCode, resultCode, data);
    }

    @Override
    public void logOut() {
        loginManager.b();
    }

    @Override
    public void cancel() {
        // Stops pending work in tokenService and userStore; the callbacks stored on this object
        // are left as they are.
        tokenService.cancel();
        userStore.cancel();
    }

    /**
     * Passes a new FacebookLoginCallback bound to this service, together with callbackManager, to
     * loginManager before the activity-based call, so every login attempt supplies a fresh
     * callback object.
     */
    private void logInWithFacebook(Activity activity) {
        // start config
        loginManager.a(callbackManager, new FacebookLoginCallback(this));
        // end config

        // login
        com.facebook.login.f.a().a(activity, READ_PERMISSIONS);
    }

    /**
     * Called by FacebookLoginCallback after a successful login. The ContinueExternalToken gets the
     * token.j() value twice, once with an "fb:" prefix, plus the provider name "Facebook",
     * token.c() and null. TokenExchangeCallback handles the reply.
     */
    final void exchangeFacebookToken() {
        // get Facebook Token
        AccessToken token = AccessToken.a();
        // send and wait for Hater-Token
        ContinueExternalToken tokenModel =
                AuthService.newContinueExternalToken("fb:"+token.j(),"Facebook",token.j(),token.c(), null);
        tokenService.continueExternalToken(tokenModel, new TokenExchangeCallback(this));
    }

    /**
     * Called by TokenExchangeCallback for a new user. userId comes from the HaterAccessToken and
     * goes unchanged to the listener together with the parsed FacebookUser.
     */
    void requestUserDetails(final int userId) {
        // request data
        GraphRequest request = GraphRequest.a(
                AccessToken.a(),
                (object, response) -> {
                    // Each failure path tracks a failed-login event, reports to userCallback and
                    // shows the auth_error toast, the last two only when they are set.
                    if (response.a() != null) {
                        analytics.track(GeneralAnalyticsEvents.newSignUpOrLoginFailedEvent(LoginType.FACEBOOK));
                        if (userCallback != null) {
                            userCallback.onError(new Throwable("error in GraphRequest"));
                        }
                        if (listener != null) {
                            listener.onShowErrorToast(R.string.auth_error);
                        }
                        return;
                    }

                    try {
                        // notifyUserDetails runs inside the try, so an IllegalArgumentException
                        // thrown by the listener lands in the same handler as one from
                        // FacebookUser.
                        notifyUserDetails(userId, new FacebookUser(object));
                    } catch (JSONException e) {
                        e.printStackTrace();

                        analytics.track(GeneralAnalyticsEvents.newSignUpOrLoginFailedEvent(LoginType.FACEBOOK));
                        if (userCallback != null) {
                            userCallback.onError(new Throwable("error in Facebook user json"));
                        }
                        if (listener != null) {
                            listener.onShowErrorToast(R.string.auth_error);
                        }
                    } catch (IllegalArgumentException e) {
                        analytics.track(GeneralAnalyticsEvents.newSignUpOrLoginFailedEvent(LoginType.FACEBOOK));
                        if (userCallback != null) {
                            userCallback.onError(new Throwable("error in Facebook user json, empty field"));
                        }
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onShowErrorToast(R.string.auth_error);
                        }
                    }
                });
        request.a(requestParams);
        request.j();
    }

    /**
     * If no listener is set the details are dropped, and without a later setUser no profile is
     * created.
     */
    private void notifyUserDetails(int userId, FacebookUser user) {
        if (listener != null) {
            listener.onRequestUserDetail(userId, user);
        }
    }

}
