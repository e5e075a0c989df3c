/*
 * Dagger members injector for ProfileActivity, whose only injected field is the session manager
 * inherited from SessionActivity; injectMembers takes a value from the provider on each call and
 * sets it through SessionActivity_MembersInjector.
 */
package com.solderia.hater.ui.activities;

import com.solderia.hater.services.auth.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
    private final Provider<SessionManager> sessionServiceProvider;

    public ProfileActivity_MembersInjector(Provider<SessionManager> sessionServiceProvider) {
        this.sessionServiceProvider = sessionServiceProvider;
    }

    @Override
    public void injectMembers(ProfileActivity instance) {
        com.solderia.hater.ui.activities.SessionActivity_MembersInjector.injectSessionService(
                instance, sessionServiceProvider.get());
    }

    public static MembersInjector<ProfileActivity> create(Provider<SessionManager> sessionServiceProvider) {
        return new ProfileActivity_MembersInjector(sessionServiceProvider);
    }
}
