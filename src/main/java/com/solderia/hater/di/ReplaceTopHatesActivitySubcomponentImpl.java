/*
 * Gives a ReplaceTopHatesActivity its session manager from the shared DaggerAppComponent; inject
 * forwards to injectMembers, which returns the same instance.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.ReplaceTopHatesActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.ReplaceTopHatesActivity;
import com.solderia.hater.ui.activities.SessionActivity_MembersInjector;

final class ReplaceTopHatesActivitySubcomponentImpl
        implements ReplaceTopHatesActivitySubcomponentFactory {
    final DaggerAppComponent component;

    ReplaceTopHatesActivitySubcomponentImpl(
            DaggerAppComponent componentParam,
            ReplaceTopHatesActivitySubcomponentBuilder builder) {
        this.component = componentParam;
    }

    private ReplaceTopHatesActivity injectMembers(ReplaceTopHatesActivity instance) {
        // Only the SessionActivity injector runs here, so no other fields of this activity are set
        // by this injector.
        SessionActivity_MembersInjector.injectSessionService(
                instance, component.sessionManagerProvider.get());
        return instance;
    }

    @Override
    public void inject(ReplaceTopHatesActivity activity) {
        injectMembers(activity);
    }
}
