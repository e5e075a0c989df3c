/*
 * Dagger members injector that fills MainActivity's injected fields from four providers.
 * injectMembers asks each provider once per call. It sets the session manager through
 * SessionActivity_MembersInjector, because that field belongs to the superclass, and assigns the
 * other three package-private fields directly. The static create factory and the per-field static
 * setters offer the same assignments one at a time.
 */
package com.solderia.hater.ui.activities;

import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    /**
     * The injector keeps providers rather than instances, so each injectMembers call asks them
     * again; whether the instances are shared depends on the providers' scope.
     */
    private final Provider<SessionManager> sessionServiceProvider;
    private final Provider<AnalyticsTracker> analyticsServiceProvider;
    private final Provider<UserService> userServiceProvider;
    private final Provider<MessagingService> chatServiceProvider;

    public MainActivity_MembersInjector(
            Provider<SessionManager> sessionServiceProvider,
            Provider<AnalyticsTracker> analyticsServiceProvider,
            Provider<UserService> userServiceProvider,
            Provider<MessagingService> chatServiceProvider) {
        this.sessionServiceProvider = sessionServiceProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.userServiceProvider = userServiceProvider;
        this.chatServiceProvider = chatServiceProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // The session field is declared in SessionActivity, so it is set through that class's
        // injector helper.
        com.solderia.hater.ui.activities.SessionActivity_MembersInjector.injectSessionService(
                instance, sessionServiceProvider.get());
        instance.analyticsService = analyticsServiceProvider.get();
        instance.userService = userServiceProvider.get();
        instance.chatService = chatServiceProvider.get();
    }

    public static MembersInjector<MainActivity> create(
            Provider<SessionManager> sessionServiceProvider,
            Provider<AnalyticsTracker> analyticsServiceProvider,
            Provider<UserService> userServiceProvider,
            Provider<MessagingService> chatServiceProvider) {
        return new MainActivity_MembersInjector(
                sessionServiceProvider, analyticsServiceProvider, userServiceProvider, chatServiceProvider);
    }

    public static void injectAnalyticsService(
            MainActivity instance, AnalyticsTracker analyticsService) {
        instance.analyticsService = analyticsService;
    }

    public static void injectUserService(MainActivity instance, UserService userService) {
        instance.userService = userService;
    }

    public static void injectChatService(MainActivity instance, MessagingService chatService) {
        instance.chatService = chatService;
    }
}
