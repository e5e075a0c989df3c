/*
 * Fills a MainActivity from the shared DaggerAppComponent. inject forwards to injectMembers, which
 * sets four fields through static MembersInjector methods and returns the same instance.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.MainActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.MainActivity;
import com.solderia.hater.ui.activities.MainActivity_MembersInjector;
import com.solderia.hater.ui.activities.SessionActivity_MembersInjector;

final class MainActivitySubcomponentImpl
        implements MainActivitySubcomponentFactory {
    final DaggerAppComponent component;

    MainActivitySubcomponentImpl(
            DaggerAppComponent componentParam, MainActivitySubcomponentBuilder builder) {
        this.component = componentParam;
    }

    private MainActivity injectMembers(MainActivity instance) {
        // The session manager is set through the SessionActivity injector before the activity's
        // own fields.
        SessionActivity_MembersInjector.injectSessionService(
                instance, component.sessionManagerProvider.get());
        MainActivity_MembersInjector.injectAnalyticsService(
                instance, component.analyticsTrackerProvider.get());
        // The user service comes from a component method call rather than a provider; the
        // analytics tracker and chat service each come from one provider get.
        MainActivity_MembersInjector.injectUserService(
                instance, component.provideSessionService());
        MainActivity_MembersInjector.injectChatService(
                instance, component.messagingServiceProvider.get());
        return instance;
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injectMembers(mainActivity);
    }
}
