/*
 * Fills a LoginActivity from the shared DaggerAppComponent. inject calls injectMembers, which sets
 * five fields through LoginActivity's MembersInjector, mixing provider values, component method
 * results and one lazy handle, then returns the same instance.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.LoginActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.LoginActivity;
import com.solderia.hater.ui.activities.LoginActivity_MembersInjector;
import dagger.internal.DoubleCheck;

final class LoginActivitySubcomponentImpl
        implements LoginActivitySubcomponentFactory {
    final DaggerAppComponent component;

    LoginActivitySubcomponentImpl(
            DaggerAppComponent componentParam, LoginActivitySubcomponentBuilder componentBuilder) {
        this.component = componentParam;
    }

    private LoginActivity injectMembers(LoginActivity instance) {
        // The analytics tracker and session manager are fetched through provider get calls at
        // injection time, in that order.
        LoginActivity_MembersInjector.injectAnalyticsService(
                instance, component.analyticsTrackerProvider.get());
        LoginActivity_MembersInjector.injectSessionService(
                instance, component.sessionManagerProvider.get());
        // The two auth services come from component methods called during this injection, not from
        // stored providers.
        LoginActivity_MembersInjector.injectFacebookAuthService(
                instance, component.provideActivityAuthService());
        LoginActivity_MembersInjector.injectPasswordlessAuthService(
                instance, component.provideSocialAuthService());
        // The profile pictures field gets a Lazy over sessionManagerFactory, so that provider is
        // not called until the first Lazy.get, and later gets return the cached object.
        LoginActivity_MembersInjector.injectProfilePicturesService(
                instance, DoubleCheck.lazy(component.sessionManagerFactory));
        return instance;
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        injectMembers(loginActivity);
    }
}
