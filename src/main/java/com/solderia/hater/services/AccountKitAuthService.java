/*
 * Runs a phone-number sign-in through the AccountKit activity and turns its result into an app
 * access token and a user profile. The two callback-taking methods only store callbacks,
 * login(Activity) starts the activity, and onActivityResult takes up the result. A successful code
 * is traded through the passwordless service for account info, then through the token service for
 * a HaterAccessToken. New users then go to the listener for profile details, while returning users
 * get their profile through the user callback. Each failure tracks an analytics event, reports to
 * the token callback and asks the listener for an error toast.
 */
package com.solderia.hater.services;

import android.app.Activity;
import android.content.Intent;

import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.solderia.hater.R;
import com.solderia.hater.models.PasswordlessAccountInfo;
import com.solderia.hater.models.User;
import com.solderia.hater.models.analytics.GeneralAnalyticsEvents;
import com.solderia.hater.models.analytics.SignUpAnalyticsEvents;
import com.solderia.hater.models.enums.HaterRequestCode;
import com.solderia.hater.models.enums.LoginType;
import com.solderia.hater.models.tokens.ContinueExternalToken;
import com.solderia.hater.models.tokens.HaterAccessToken;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.PasswordlessService;
import com.solderia.hater.services.auth.SocialAuthService;
import com.solderia.hater.services.auth.TokenService;
import com.solderia.hater.services.auth.UserService;
import com.solderia.hater.ui.interfaces.AuthServiceListener;

import java.util.Locale;

public class AccountKitAuthService implements SocialAuthService {

    final AnalyticsTracker analytics;

    ResultCallback<HaterAccessToken> tokenCallback;
    ResultCallback<User> userCallback;
    private final TokenService tokenService;
    private final UserService userService;
    private final PasswordlessService accountService;
    AuthServiceListener authListener;

    public AccountKitAuthService(
            final TokenService tokenService,
            final UserService userService,
            final PasswordlessService accountService,
            final AnalyticsTracker analyticsTracker) {
        this.tokenService = tokenService;
        this.userService = userService;
        this.accountService = accountService;
        this.analytics = analyticsTracker;
    }

    @Override
    public void login(final ResultCallback<HaterAccessToken> callback) {
        // Only stored here. Every later outcome checks it for null, so the caller hears nothing
        // when it is unset.
        tokenCallback = callback;
    }

    @Override
    public void refreshUser(final ResultCallback<User> callback) {
        userCallback = callback;
    }

    @Override
    public void setListener(final AuthServiceListener listener) {
        authListener = listener;
    }

    @Override
    public void login(final Activity sourceActivity) {
        startAccountKitLogin(sourceActivity);
    }

    @Override
    public void setUser(final User u) {
        // Without a registered user callback, nothing is updated and no sign-up events are
        // tracked.
        if (userCallback == null) return;
        userService.updateProfile(u, userCallback);
        analytics.track(GeneralAnalyticsEvents.newSignUpOrLoginFinishedEvent(LoginType.ACCOUNT_KIT));
        analytics.track(SignUpAnalyticsEvents.newCreateAccountEvent(u.getBirthDateStr(), u.getSex(), u.getInterest()));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 9 is the request code used when starting the AccountKit login
        if (requestCode != HaterRequestCode.ACCOUNT_KIT_ACTIVITY_REQUEST_CODE) return;
        // A null result intent ends handling here, unless the result is a cancel.
        if (data == null && resultCode != Activity.RESULT_CANCELED) return;

        // A cancel is answered before the intent is read, because a cancelled result may come with
        // no data.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (tokenCallback != null)
                tokenCallback.onError(new Throwable("Canceled/Dismissed by user!"));
            return;
        }

        AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
        // A non-null b() is treated as a login failure and wrapped in PasswordlessLoginError, a
        // true c() as a user cancel, and anything else as success.
        if (loginResult.b() != null) {
            analytics.track(GeneralAnalyticsEvents.newSignUpOrLoginFailedEvent(LoginType.ACCOUNT_KIT));
            if (tokenCallback != null)
                tokenCallback.onError(new PasswordlessLoginError(loginResult.b()));
            if (authListener != null)
                authListener.onShowErrorToast(R.string.accountkit_auth_error);
        } else if (loginResult.c()) {
            analytics.track(GeneralAnalyticsEvents.newSignUpOrLoginCancelledEvent(LoginType.ACCOUNT_KIT));
            if (tokenCallback != null)
                tokenCallback.onError(new Throwable("Canceled/Dismissed by user!"));
        } else {
            analytics.track(SignUpAnalyticsEvents.newSmsCodeConfirmedEvent());
            // Only this branch carries the flow on: the string from a() becomes the passwordless
            // auth code.
            exchangeAuthCode(loginResult.a());
        }
    }

    @Override
    public void cancel() {
        userService.cancel();
        tokenService.cancel();
        accountService.cancel();
    }

    private void startAccountKitLogin(final Activity sourceActivity) {
        // A finishing activity starts nothing, and no callback is told.
        if (sourceActivity.isFinishing()) return;

        Intent intent = new Intent(sourceActivity, AccountKitActivity.class);
        com.facebook.accountkit.ui.b configurationBuilder =
                new com.facebook.accountkit.ui.b(com.facebook.accountkit.ui.LoginType.PHONE, AccountKitActivity.ResponseType.CODE);
        // Passes the device's default country, such as "US" for an en-US locale.
        configurationBuilder.a(Locale.getDefault().getCountry());
        intent.putExtra(AccountKitActivity.a, configurationBuilder.a());

        // Same request code that onActivityResult filters on, so results of other activities are
        // ignored there.
        sourceActivity.startActivityForResult(intent, HaterRequestCode.ACCOUNT_KIT_ACTIVITY_REQUEST_CODE);
    }

    private void exchangeAuthCode(final String passwordlessAuthCode) {
        accountService.loginPasswordless(passwordlessAuthCode, new ResultCallback<PasswordlessAccountInfo>() {
            @Override
            public void onSuccess(PasswordlessAccountInfo accountInfo) {
                handleAccountInfo(accountInfo);
            }

            public void handleAccountInfo(PasswordlessAccountInfo accountInfo) {
                loginWithAccountInfo(accountInfo);
            }

            @Override
            public void onError(Throwable t) {
                // A failed exchange is tracked, reported to the token callback and shown as the
                // AccountKit error toast.
                analytics.track(GeneralAnalyticsEvents.newSignUpOrLoginFailedEvent(LoginType.ACCOUNT_KIT));
                if (tokenCallback != null)
                    tokenCallback.onError(t);

                if (authListener != null)
                    authListener.onShowErrorToast(R.string.accountkit_auth_error);
            }
        });
    }

    private void loginWithAccountInfo(final PasswordlessAccountInfo accountInfo) {
        // Wraps the account info into an external token with the provider label "AccountKit" and a
        // null last argument.
        final ContinueExternalToken externalToken = AuthService.newContinueExternalToken(
                accountInfo.getUserName(),
                "AccountKit",
                accountInfo.getExternalUserId(),
                accountInfo.getAccessToken(),
                null);
        tokenService.continueExternalToken(externalToken, new ResultCallback<HaterAccessToken>() {
            @Override
            public void onSuccess(HaterAccessToken token) {
                handleToken(token);
            }

            public void handleToken(HaterAccessToken token) {
                if (token == null) {
                    // A null token goes through this callback's own onError, so it is tracked and
                    // toasted like a server error.
                    onError(new Throwable("No HaterAccessToken given!"));
                    return;
                }
                // The token callback succeeds before the profile step, so it fires for new and
                // returning users alike.
                if (tokenCallback != null)
                    tokenCallback.onSuccess(token);
                if (token.isNewUser()) {
                    // make sure the user name carries the "ak:" prefix
                    String userName = token.getUserName();

                    // This is a contains test, not a prefix test: "12345" becomes "ak:12345",
                    // while "ak:12345" is left unchanged.
                    if (!userName.contains("ak:"))
                        userName = "ak:" + userName;
                    requestUserDetail(token.getUserId(), userName);
                } else {
                    // Returning users get the profile carried in the token, with no further
                    // request.
                    if (userCallback != null)
                        userCallback.onSuccess(token.getUserProfile());
                }
            }

            @Override
            public void onError(Throwable t) {
                analytics.track(GeneralAnalyticsEvents.newSignUpOrLoginFailedEvent(LoginType.ACCOUNT_KIT));
                if (tokenCallback != null)
                    tokenCallback.onError(t);

                if (authListener != null)
                    authListener.onShowErrorToast(R.string.accountkit_auth_error);
            }
        });
    }

    final void requestUserDetail(int userId, String userName) {
        if (authListener != null) {
            // Without a listener, the profile-detail step for a new user is dropped.
            authListener.onRequestUserDetail(userId, userName);
        }
    }

    class PasswordlessLoginError extends Throwable {
        private final AccountKitError error;

        /**
         * super() passes no message, so getMessage is null and the detail comes only from
         * toString.
         */
        public PasswordlessLoginError(final AccountKitError error) {
            super();
            this.error = error;
        }

        @Override
        public String toString() {
            // Joins the wrapped error's text and the value of c() across two lines.
            return error.toString() + "\n" + error.c();
        }
    }
}
