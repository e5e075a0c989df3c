/*
 * Dagger members injector for ReplaceTopHatesActivity that sets only the session manager inherited
 * from SessionActivity, taking a value from the provider on every injectMembers call.
 */
package com.solderia.hater.ui.activities;

import com.solderia.hater.services.auth.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplaceTopHatesActivity_MembersInjector
        implements MembersInjector<ReplaceTopHatesActivity> {
    private final Provider<SessionManager> sessionServiceProvider;

    public ReplaceTopHatesActivity_MembersInjector(
            Provider<SessionManager> sessionServiceProvider) {
        this.sessionServiceProvider = sessionServiceProvider;
    }

    @Override
    public void injectMembers(ReplaceTopHatesActivity instance) {
        // The field is declared in SessionActivity, so it is set through that class's injector.
        com.solderia.hater.ui.activities.SessionActivity_MembersInjector.injectSessionService(
                instance, sessionServiceProvider.get());
    }

    public static MembersInjector<ReplaceTopHatesActivity>
    create(Provider<SessionManager> sessionServiceProvider) {
        return new ReplaceTopHatesActivity_MembersInjector(sessionServiceProvider);
    }
}
