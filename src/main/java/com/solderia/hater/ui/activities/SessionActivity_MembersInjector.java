/*
 * Dagger members injector for SessionActivity's session manager. injectMembers takes a value from
 * the provider on each call, and the static injectSessionService is the shared setter that
 * subclass injectors use to fill the inherited field.
 */
package com.solderia.hater.ui.activities;

import com.solderia.hater.services.auth.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionActivity_MembersInjector implements MembersInjector<SessionActivity> {
    private final Provider<SessionManager> sessionServiceProvider;

    public SessionActivity_MembersInjector(Provider<SessionManager> sessionServiceProvider) {
        this.sessionServiceProvider = sessionServiceProvider;
    }

    @Override
    public void injectMembers(SessionActivity instance) {
        instance.sessionService = sessionServiceProvider.get();
    }

    public static MembersInjector<SessionActivity> create(Provider<SessionManager> sessionServiceProvider) {
        return new SessionActivity_MembersInjector(sessionServiceProvider);
    }

    /**
     * The MainActivity, ProfileActivity, ReplaceTopHatesActivity and SettingsActivity injectors
     * call this setter.
     */
    public static void injectSessionService(SessionActivity instance, SessionManager sessionService) {
        instance.sessionService = sessionService;
    }
}
