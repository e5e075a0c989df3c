/*
 * Holds the signed-in user, the API access token and the AWS token for the app. The constructor
 * restores the user and access token from AppPreferences, and each store method writes them back
 * there; the AWS token lives only in memory and starts null. The user sits in an ObservableField
 * whose callbacks other services add through addChangeCallback. Clearing the user or the access
 * token through the setters triggers logout, which empties all three and asks the mode, messaging
 * and container services to clean up.
 */
package com.solderia.hater.services;

import android.app.Application;
import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.os.Handler;
import android.os.Looper;

import com.solderia.hater.models.User;
import com.solderia.hater.models.tokens.AWSToken;
import com.solderia.hater.models.tokens.HaterAccessToken;
import com.solderia.hater.services.auth.ActivityAuthService;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.services.DaterModeService;
import com.solderia.hater.services.services.HaterModeService;
import com.solderia.hater.services.services.LogEntriesService;
import com.solderia.hater.utils.AppPreferences;

import dagger.Lazy;

/**
 * Provides access to the current user and access token.
 */
public class UserSession implements SessionManager {

    private static final String logTag = "ac";
    private static final Logger logger = new com.solderia.hater.services.Logger(logTag);

    private final Context context;
    private final ObservableField<User> currentUser;
    private HaterAccessToken accessToken;
    private AWSToken awsToken;
    private Lazy<ActivityAuthService> modeServiceProvider;
    private Lazy<MessagingService> cacheProvider;

    public UserSession(Application application, Lazy<ActivityAuthService> modeServiceProvider,
                       Lazy<MessagingService> cacheProvider) {
        this.context = application.getApplicationContext();
        this.accessToken = AppPreferences.getAccessToken(context);
        this.currentUser = new ObservableField<>(AppPreferences.getUser(context));
        this.modeServiceProvider = modeServiceProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public boolean isAuthenticated() {
        // All three must hold: a stored token, a stored user, and accessToken.isValid(). The null
        // checks come first, so isValid is never called on null.
        return hasAccessToken() &&
            hasCurrentUser() &&
            accessToken.isValid();
    }

    @Override
    public boolean hasCurrentUser() {
        return currentUser.get() != null;
    }
    @Override
    public User getCurrentUser() {
        return currentUser.get();
    }

    @Override
    public synchronized void setCurrentUser(User user) {
        storeUser(user);
        // setCurrentUser(null) therefore logs an error entry and then logs out.
        if (!hasCurrentUser()) {
            LogEntriesService.enqueueError(context, logTag,
                "updateCurrUser: doesn't have current user > logout");
            logout();
        }
    }

    @Override
    public synchronized void refreshCurrentUser() {
        // Re-stores the same user object, which re-runs callbacks and rewrites preferences; it
        // does nothing when there is no user.
        if (!hasCurrentUser()) return;
        storeUser(currentUser.get());
    }

    @Override
    public int getCurrentUserId() {
        // -1 stands for no user; the String variant returns null instead.
        return hasCurrentUser() ? currentUser.get().getUserId() : -1;
    }

    @Override
    public String getCurrentUserIdString() {
        return hasCurrentUser() ? String.valueOf(currentUser.get().getUserId()) : null;
    }

    @Override
    public void addChangeCallback(Observable.OnPropertyChangedCallback callback) {
        currentUser.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeChangeCallback(Observable.OnPropertyChangedCallback callback) {
        currentUser.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public synchronized HaterAccessToken getAccessToken() {
        return accessToken;
    }

    @Override
    public synchronized void setAccessToken(HaterAccessToken token) {
        storeAccessToken(token);
        checkAccessToken();
    }

    @Override
    public AWSToken getAwsToken() {
        return awsToken;
    }

    @Override
    public synchronized void setAwsToken(AWSToken token) {
        storeAwsToken(token);
    }

    @Override
    public void logout() {
        // Local state is cleared before the other services are called, so by the time they run,
        // getCurrentUser and getAccessToken return null.
        storeUser(null);
        storeAccessToken(null);
        storeAwsToken(null);
        modeServiceProvider.get().logOut();
        cacheProvider.get().deauthenticate();
        DaterModeService.enqueueDeleteAnswersContainer(context);
        DaterModeService.enqueueDeleteMatchesContainer(context);
        HaterModeService.enqueueDeleteAnswersContainer(context);
    }

    private synchronized void storeUser(User user) {
        logger.info("setCurrUser:  " + (user == null ? "set to null!" : "set to object"));
        this.currentUser.set(user);
        // ObservableField.set notifies only when the reference changes, so this extra call makes
        // callbacks run even when the same user is stored again, as refreshCurrentUser does.
        this.currentUser.notifyChange();
        AppPreferences.setUser(context, user);
    }

    private boolean hasAccessToken() {
        return accessToken != null;
    }

    private synchronized void storeAccessToken(HaterAccessToken token) {
        this.accessToken = token;
        AppPreferences.setAccessToken(context, token);
    }

    private void checkAccessToken() {
        if (hasAccessToken()) return;
        LogEntriesService.enqueueError(context, logTag,
            "checkAccessToken: doesn't have access token > logout");
        // Logout is posted to the main looper rather than run here, so it runs on the main thread
        // after this synchronized setter has returned.
        new Handler(Looper.getMainLooper()).post(this::logout);
    }

    private void storeAwsToken(AWSToken token) {
        this.awsToken = token;
    }
}
