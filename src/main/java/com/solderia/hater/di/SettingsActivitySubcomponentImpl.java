/*
 * Fills a SettingsActivity from the shared DaggerAppComponent. inject forwards to injectMembers,
 * which sets four fields through static MembersInjector methods and returns the same instance.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.SettingsActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.SessionActivity_MembersInjector;
import com.solderia.hater.ui.activities.SettingsActivity;
import com.solderia.hater.ui.activities.SettingsActivity_MembersInjector;
import dagger.internal.DoubleCheck;

final class SettingsActivitySubcomponentImpl
        implements SettingsActivitySubcomponentFactory {
    final DaggerAppComponent component;

    SettingsActivitySubcomponentImpl(
            DaggerAppComponent componentParam, SettingsActivitySubcomponentBuilder builder) {
        this.component = componentParam;
    }

    private SettingsActivity injectMembers(SettingsActivity instance) {
        // The session manager is set through the SessionActivity injector first, then the
        // analytics tracker and user service through SettingsActivity's own injector.
        SessionActivity_MembersInjector.injectSessionService(
                instance, component.sessionManagerProvider.get());
        SettingsActivity_MembersInjector.injectAnalyticsService(
                instance, component.analyticsTrackerProvider.get());
        SettingsActivity_MembersInjector.injectUserService(
                instance, component.provideSessionService());
        // A Lazy over sessionManagerFactory is set here, so that provider is not called until the
        // first Lazy.get, after which the same object is returned.
        SettingsActivity_MembersInjector.injectProfilePicturesService(
                instance, DoubleCheck.lazy(component.sessionManagerFactory));
        return instance;
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
        injectMembers(settingsActivity);
    }
}
