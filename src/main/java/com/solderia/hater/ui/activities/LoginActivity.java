/*
 * Shows the sign-in screen with a four-page intro pager whose background cross-fades from page to
 * page, and runs sign-in through two auth services, facebookAuthService and
 * passwordlessAuthService. onCreate registers shared callbacks with both services. The token
 * callbacks store the access token in sessionService and latch isNewUser, and userCallback stores
 * the user and opens MainActivity. When a service asks for user details, onRequestUserDetail
 * starts SignUpActivity for a result, and onActivityResult hands the created user back to the
 * matching service; every other activity result is forwarded to both services. Starting a login
 * animates its button and disables both buttons, and the reset methods re-enable them after a
 * failure.
 */
package com.solderia.hater.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import com.solderia.hater.R;
import com.solderia.hater.binding.LoginActivityBinding;
import com.solderia.hater.models.FacebookUser;
import com.solderia.hater.models.Picture;
import com.solderia.hater.models.User;
import com.solderia.hater.models.analytics.GeneralAnalyticsEvents;
import com.solderia.hater.models.analytics.SignUpAnalyticsEvents;
import com.solderia.hater.models.enums.HaterRequestCode;
import com.solderia.hater.models.enums.LoginType;
import com.solderia.hater.models.tokens.HaterAccessToken;
import com.solderia.hater.services.PictureService;
import com.solderia.hater.services.auth.ActivityAuthService;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.SocialAuthService;
import com.solderia.hater.services.services.LogEntriesService;
import com.solderia.hater.ui.IntroPageTransformer;
import com.solderia.hater.ui.adapter.IntroAdapter;
import com.solderia.hater.ui.interfaces.AuthServiceListener;
import com.solderia.hater.utils.AppPreferences;
import com.solderia.hater.utils.DisplayUtils;

import java.util.Date;
import java.util.List;

import dagger.Lazy;

public class LoginActivity extends AppCompatActivity implements AuthServiceListener {

    static final String TAG = "LoginActivity";
    static final Logger LOG = new com.solderia.hater.services.Logger(TAG);

    AnalyticsTracker analyticsService;

    SessionManager sessionService;

    ActivityAuthService facebookAuthService;

    SocialAuthService passwordlessAuthService;

    Lazy<PictureService> profilePicturesService;

    /**
     * Set to true by either token callback when the token reports a new user, and never set back
     * to false here; userCallback reads it to decide on the create-account event, and
     * startMainActivity persists it.
     */
    boolean isNewUser;

    LoginActivityBinding binding;
    /**
     * Last selected pager position, compared in onPageSelected to move the indicator forward or
     * back.
     */
    int currentPage = 0;
    /**
     * Resource id of the background now shown; -1 is used as the starting value so the first
     * fadeBackgroundIn call does not return early.
     */
    private int currentBackgroundResId = -1;

    private ResultCallback<HaterAccessToken> facebookAccessTokenCallback;
    private ResultCallback<HaterAccessToken> phoneAccessTokenCallback;
    private ResultCallback<User> userCallback;
    /**
     * Created with the activity, so it posts to that thread's looper; onDestroy clears its queue
     * so the delayed phone login cannot run after destruction.
     */
    private final Handler handler = new Handler();

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Fills the injected service fields, which stay null until this call and are all used
        // further down in onCreate.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setActivity(this);

        analyticsService.track(SignUpAnalyticsEvents.newLoginScreenShownEvent());

        binding.indicator.setIndicators(R.layout.indicator_circle_active, R.layout.indicator_circle_inactive);
        binding.indicator.setWrapAround(false);
        // Four dots, one per intro page and per background chosen in changeBackground.
        binding.indicator.setSize(4);

        binding.viewPager.setAdapter(new IntroAdapter(getSupportFragmentManager()));
        binding.viewPager.setPageTransformer(false, new IntroPageTransformer());
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float offset, final int pixels) {
                // Runs repeatedly during a drag, so the background switches at the halfway point
                // of a swipe rather than when the page settles.
                changeBackground(position, offset);
            }

            @Override
            public void onPageSelected(final int position) {
                // Steps the indicator one dot in the direction of travel; if the position is
                // unchanged, the indicator stays where it is.
                if (position > currentPage) {
                    binding.indicator.next();
                } else if (position < currentPage) {
                    binding.indicator.previous();
                }
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });

        // Makes links inside the disclaimer text clickable.
        binding.disclaimerText.setMovementMethod(LinkMovementMethod.getInstance());

        // The callbacks must exist before the login and refreshUser calls below receive them.
        initCallbacks();

        // Hands each service its token callback, the shared user callback and this activity as
        // listener; the click handlers later start an attempt through the listener overload of
        // login.
        facebookAuthService.login(facebookAccessTokenCallback);
        facebookAuthService.refreshUser(userCallback);
        facebookAuthService.setListener(this);

        passwordlessAuthService.login(phoneAccessTokenCallback);
        passwordlessAuthService.refreshUser(userCallback);
        passwordlessAuthService.setListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the pending delayed phone login so it never starts on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        facebookAuthService.cancel();
        passwordlessAuthService.cancel();
    }

    private void initCallbacks() {
        facebookAccessTokenCallback = new ResultCallback<HaterAccessToken>() {
            @Override
            public void onSuccess(HaterAccessToken accessToken) {
                LOG.info("facebookAccessTokenCallback: new user: " + accessToken.isNewUser());
                sessionService.setAccessToken(accessToken);

                // Only ever sets the flag, so a new-user token from either service keeps isNewUser
                // true for the rest of this activity.
                if (accessToken.isNewUser()) {
                    isNewUser = true;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LOG.logError("facebookAccessTokenCallback: " + throwable.getMessage(), throwable);
                // Restores the Facebook button and re-enables both buttons so the user can retry.
                resetFacebookButton();
            }
        };
        phoneAccessTokenCallback = new ResultCallback<HaterAccessToken>() {
            @Override
            public void onSuccess(HaterAccessToken accessToken) {
                LOG.info("phoneAccessTokenCallback: new user:" + accessToken.isNewUser());
                sessionService.setAccessToken(accessToken);

                if (accessToken.isNewUser()) {
                    isNewUser = true;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LOG.logError("phoneAccessTokenCallback: " + throwable.getMessage(), throwable);
                resetPhoneButton();
            }
        };
        userCallback = new ResultCallback<User>() {
            @Override
            public void onSuccess(User user) {
                LOG.debug("userCallback: " + user);
                // A null user goes through onError, which clears the stored token and resets
                // whichever button is animating.
                if (user == null) {
                    onError(new Throwable("No HaterAccessToken given!"));
                    return;
                }
                sessionService.setCurrentUser(user);

                // The create-account event is sent only when a token earlier marked this user as
                // new.
                if (isNewUser) {
                    analyticsService.track(
                            SignUpAnalyticsEvents.newCreateAccountEvent(
                                    user.getBirthDateStr(), user.getSex(), user.getInterest()));
                }

                startMainActivity();
            }

            @Override
            public void onError(Throwable throwable) {
                LOG.logError("userCallback: " + throwable.getMessage(), throwable);
                onShowErrorToast(R.string.auth_error);

                // something went wrong, so drop the stored access token
                sessionService.setAccessToken((HaterAccessToken) null);

                // This callback is shared by both services, so the button to reset is found from
                // progress bar visibility.
                resetCurrAnimatedButton();
            }
        };
    }

    public void onPhoneLoginClicked() {
        analyticsService.track(GeneralAnalyticsEvents.newSignUpOrLoginStartedEvent(LoginType.ACCOUNT_KIT));

        // The animation disables both buttons first, so a second tap cannot start another login
        // during the 1000 ms wait.
        animatePhoneButton();

        // wait for the button animation before starting the phone login
        handler.postDelayed(() -> passwordlessAuthService.login(LoginActivity.this), 1000);
    }

    public void onFacebookLoginClicked() {
        analyticsService.track(GeneralAnalyticsEvents.newSignUpOrLoginStartedEvent(LoginType.FACEBOOK));

        animateFacebookButton();
        // Unlike the phone path, the Facebook login starts at once, alongside the button
        // animation.
        facebookAuthService.login(this);
    }

    final void startMainActivity() {
        // Stores the new-user flag, an app version string and the current time as the
        // settings-update date before leaving this screen.
        AppPreferences.setNewUser(this, isNewUser);
        AppPreferences.setAppVersion(this, "v0.6.1");
        AppPreferences.setUserSettingsUpdated(this, new Date());

        Intent intent = new Intent(this, MainActivity.class);
        // Copies the extras this activity was launched with into the MainActivity intent; finish
        // then removes the login screen from the back stack.
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both services receive every request code except the sign-up one; deciding which results
        // to handle is left to them.
        if (requestCode != HaterRequestCode.SIGN_UP_REQUEST_CODE) {
            facebookAuthService.onActivityResult(requestCode, resultCode, data);
            passwordlessAuthService.onActivityResult(requestCode, resultCode, data);
        } else {
            // Result codes other than OK and CANCELED are ignored; on OK, the extras carry the
            // created user and a flag naming the service it belongs to.
            if (resultCode == RESULT_OK) {
                User user = data.getParcelableExtra("extras.user");
                boolean isFacebookUser = data.getBooleanExtra("extras.is_facebook_user", false);
                onAccountCreated(user, isFacebookUser);
            } else if (resultCode == RESULT_CANCELED) {
                onAccountCreateCanceled();
            }
        }
    }

    final void changeBackground(final int position, final float offset) {
        // Each background covers its page from halfway before it to halfway after it: position 1
        // at offset 0.3 gives intro_2, and at 0.7 gives intro_3. Position 3 with an offset of 0.5
        // or more matches no branch, so the background is left as it is.
        if (position == 0 && offset < 0.5) {
            fadeBackgroundIn(R.drawable.intro_1_background);
        } else if ((position == 0 && offset >= 0.5) || (position == 1 && offset < 0.5)) {
            fadeBackgroundIn(R.drawable.intro_2_background);
        } else if ((position == 1 && offset >= 0.5) || (position == 2 && offset < 0.5)) {
            fadeBackgroundIn(R.drawable.intro_3_background);
        } else if ((position == 2 && offset >= 0.5) || (position == 3 && offset < 0.5)) {
            fadeBackgroundIn(R.drawable.intro_4_background);
        }
    }

    private void fadeBackgroundIn(int currentBackgroundResId) {
        // Returns early when the target is already showing, so the many onPageScrolled events of
        // one drag do not restart the fade.
        if (this.currentBackgroundResId == currentBackgroundResId) {
            return;
        }
        // Cross-fades from the image now shown to the new one over 250 ms; the transition itself
        // becomes the shown drawable, so the next fade starts from it.
        TransitionDrawable transitionDrawable = new TransitionDrawable(
                new Drawable[]{binding.background.getDrawable(),
                        getResources().getDrawable(currentBackgroundResId)}
        );
        binding.background.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(250);
        this.currentBackgroundResId = currentBackgroundResId;
    }

    final void resetCurrAnimatedButton() {
        if (binding.facebookProgressBar.getVisibility() == View.VISIBLE) {
            resetFacebookButton();
        }
        if (binding.phoneProgressBar.getVisibility() == View.VISIBLE) {
            resetPhoneButton();
        }
    }

    private void animateFacebookButton() {
        // Fades out the label, shows the spinner, disables both login buttons and slides the icon
        // to the horizontal center of the screen.
        binding.facebookText.animate().alpha(0.0f).setDuration(150).start();
        binding.facebookProgressBar.setVisibility(View.VISIBLE);
        binding.facebookLoginButton.setEnabled(false);
        binding.phoneLoginButton.setEnabled(false);

        int[] coordinates = new int[2];
        binding.facebookIcon.getLocationOnScreen(coordinates);

        // Target x is half the screen width minus half the icon width, and the translation is that
        // target minus the icon's current x on screen. For example, a 1080 px screen with a 96 px
        // icon at x 60 gives 540 - 48 = 492, so translationX is 432.
        final int desiredPosition = DisplayUtils.getScreenSize(getWindowManager()).x / 2 - binding.facebookIcon.getMeasuredWidth() / 2;
        binding.facebookIcon.animate().translationX(desiredPosition - coordinates[0]).setDuration(150).start();
    }

    private void animatePhoneButton() {
        // Same steps as animateFacebookButton, applied to the phone button.
        binding.phoneText.animate().alpha(0.0f).setDuration(150).start();
        binding.phoneProgressBar.setVisibility(View.VISIBLE);
        binding.phoneLoginButton.setEnabled(false);
        binding.facebookLoginButton.setEnabled(false);

        int[] coordinates = new int[2];
        binding.phoneIcon.getLocationOnScreen(coordinates);

        final int desiredPosition = DisplayUtils.getScreenSize(getWindowManager()).x / 2 - binding.phoneIcon.getMeasuredWidth() / 2;
        binding.phoneIcon.animate().translationX(desiredPosition - coordinates[0]).setDuration(150).start();
    }

    final void resetFacebookButton() {
        // Reverses animateFacebookButton: the label fades back, the spinner is hidden, both
        // buttons are enabled, and a translation of 0 returns the icon to its layout position.
        binding.facebookText.animate().alpha(1.0f).setDuration(150).start();
        binding.facebookProgressBar.setVisibility(View.GONE);
        binding.facebookLoginButton.setEnabled(true);
        binding.phoneLoginButton.setEnabled(true);

        int[] coordinates = new int[2];
        binding.facebookIcon.getLocationOnScreen(coordinates);

        binding.facebookIcon.animate().translationX(0).setDuration(150).start();
    }

    final void resetPhoneButton() {
        // Same steps as resetFacebookButton, applied to the phone button.
        binding.phoneText.animate().alpha(1.0f).setDuration(150).start();
        binding.phoneProgressBar.setVisibility(View.GONE);
        binding.phoneLoginButton.setEnabled(true);
        binding.facebookLoginButton.setEnabled(true);

        int[] coordinates = new int[2];
        binding.phoneIcon.getLocationOnScreen(coordinates);

        binding.phoneIcon.animate().translationX(0).setDuration(150).start();
    }

    @Override
    public void onRequestUserDetail(int currentMilestoneId, String nickName) {
        // Skips sign-up if the activity is already finishing, for example after startMainActivity
        // has run.
        if (isFinishing()) return;
        final Intent intent = SignUpActivity.createIntent(this, currentMilestoneId, nickName);
        startActivityForResult(intent, HaterRequestCode.SIGN_UP_REQUEST_CODE);
    }

    @Override
    public void onRequestUserDetail(final int userId, final FacebookUser facebookUser) {
        if (isFinishing()) return;

        // Upload pictures from Facebook to own picture server
        profilePicturesService.get()
                .loadPictures(userId, this, new ResultCallback<List<Picture>>() {
                    @Override
                    public void onSuccess(final List<Picture> pictures) {
                        LOG.debug("onFirstStart - successfully uploaded: " + pictures);
                        facebookUser.setProfilePictures(pictures);

                        if (isFinishing()) return;
                        final Intent intent = SignUpActivity.createIntent(LoginActivity.this, userId, facebookUser);
                        startActivityForResult(intent, HaterRequestCode.SIGN_UP_REQUEST_CODE);
                    }

                    @Override
                    public void onError(final Throwable throwable) {
                        LOG.logError("onFirstStart - error while uploading: " + throwable.getMessage(), throwable);
                        LogEntriesService.enqueueError(LoginActivity.this, TAG, "fetchFacebookProfilePicturesAndUploadToAWS: " + throwable.getMessage());

                        // Report the error but do not stop the current process
                        if (isFinishing()) return;
                        final Intent intent = SignUpActivity.createIntent(LoginActivity.this, userId, facebookUser);
                        startActivityForResult(intent, HaterRequestCode.SIGN_UP_REQUEST_CODE);
                    }
                });
    }

    @Override
    public void onShowErrorToast(int stringResId) {
        // No toast is shown once the activity is finishing.
        if (isFinishing()) return;
        Toast.makeText(this, stringResId, Toast.LENGTH_SHORT).show();
    }

    private void onAccountCreated(User user, boolean isFacebookUser) {
        if (isFacebookUser) {
            // The flag returned by SignUpActivity picks which service receives the created user.
            facebookAuthService.setUser(user);
        } else {
            passwordlessAuthService.setUser(user);
        }
    }

    private void onAccountCreateCanceled() {
        // Logs the failure, then reuses userCallback.onError, which shows the error toast, clears
        // the stored token and resets the animating button.
        analyticsService.track(GeneralAnalyticsEvents.newSignUpOrLoginFailedEvent(LoginType.ACCOUNT_KIT));
        userCallback.onError(new Throwable("Canceled/Dismissed by user."));
    }
}
