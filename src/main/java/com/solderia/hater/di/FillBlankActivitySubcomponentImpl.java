/*
 * Fills a FillBlankActivity's fields from the shared DaggerAppComponent. inject forwards to
 * injectMembers, which passes each value to a static MembersInjector method and returns the same
 * instance it was given.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.FillBlankActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.FillBlankActivity;
import com.solderia.hater.ui.activities.FillBlankActivity_MembersInjector;
import com.solderia.hater.ui.activities.SessionActivity_MembersInjector;

final class FillBlankActivitySubcomponentImpl
        implements FillBlankActivitySubcomponentFactory {
    final DaggerAppComponent component;

    FillBlankActivitySubcomponentImpl(
            DaggerAppComponent componentParam, FillBlankActivitySubcomponentBuilder builder) {
        this.component = componentParam;
    }

    private FillBlankActivity injectMembers(FillBlankActivity instance) {
        // The session manager is set through the SessionActivity injector before the activity's
        // own analytics tracker; each provider's get is called once per inject call.
        SessionActivity_MembersInjector.injectSessionService(
                instance, component.sessionManagerProvider.get());
        FillBlankActivity_MembersInjector.injectAnalyticsService(
                instance, component.analyticsTrackerProvider.get());
        return instance;
    }

    @Override
    public void inject(FillBlankActivity activity) {
        injectMembers(activity);
    }
}
