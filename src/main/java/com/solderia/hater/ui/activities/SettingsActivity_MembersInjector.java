/*
 * Dagger members injector for SettingsActivity that fills the inherited session manager plus
 * analytics, user and picture services. injectMembers sets the session through
 * SessionActivity_MembersInjector and assigns the analytics and user services directly from their
 * providers. The picture service is not fetched during injection; it is wrapped in a Lazy that
 * creates it on first get(). The static create factory and the per-field setters offer the same
 * assignments separately.
 */
package com.solderia.hater.ui.activities;

import com.solderia.hater.services.PictureService;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.UserService;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector
        implements MembersInjector<SettingsActivity> {
    private final Provider<SessionManager> sessionServiceProvider;
    private final Provider<AnalyticsTracker> analyticsServiceProvider;
    private final Provider<UserService> userServiceProvider;
    private final Provider<PictureService> profilePicturesServiceProvider;

    public SettingsActivity_MembersInjector(
            Provider<SessionManager> sessionServiceProvider,
            Provider<AnalyticsTracker> analyticsServiceProvider,
            Provider<UserService> userServiceProvider,
            Provider<PictureService> profilePicturesServiceProvider) {
        this.sessionServiceProvider = sessionServiceProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.userServiceProvider = userServiceProvider;
        this.profilePicturesServiceProvider = profilePicturesServiceProvider;
    }

    @Override
    public void injectMembers(SettingsActivity instance) {
        com.solderia.hater.ui.activities.SessionActivity_MembersInjector.injectSessionService(
                instance, sessionServiceProvider.get());
        instance.analyticsService = analyticsServiceProvider.get();
        instance.userService = userServiceProvider.get();
        // DoubleCheck.lazy makes a Lazy that calls the provider at most once, on the first get(),
        // and returns that same instance afterwards, using double-checked locking. Each
        // injectMembers call builds a new Lazy, so two activities share the cached value only if
        // the provider's scope does.
        instance.profilePicturesService = DoubleCheck.lazy(profilePicturesServiceProvider);
    }

    public static MembersInjector<SettingsActivity> create(
            Provider<SessionManager> sessionServiceProvider,
            Provider<AnalyticsTracker> analyticsServiceProvider,
            Provider<UserService> userServiceProvider,
            Provider<PictureService> profilePicturesServiceProvider) {
        return new SettingsActivity_MembersInjector(
                sessionServiceProvider,
                analyticsServiceProvider,
                userServiceProvider,
                profilePicturesServiceProvider);
    }

    public static void injectAnalyticsService(
            SettingsActivity instance, AnalyticsTracker analyticsService) {
        instance.analyticsService = analyticsService;
    }

    public static void injectUserService(SettingsActivity instance, UserService userService) {
        instance.userService = userService;
    }

    /**
     * Takes a Lazy that is already built, so the caller decides how the picture service is
     * deferred.
     */
    public static void injectProfilePicturesService(
            SettingsActivity instance, Lazy<PictureService> profilePicturesService) {
        instance.profilePicturesService = profilePicturesService;
    }
}
