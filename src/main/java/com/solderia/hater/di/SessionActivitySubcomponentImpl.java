/*
 * Gives a SessionActivity its session manager from the shared DaggerAppComponent; inject forwards
 * to injectMembers, which returns the same instance.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.SessionActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.SessionActivity;
import com.solderia.hater.ui.activities.SessionActivity_MembersInjector;

final class SessionActivitySubcomponentImpl
        implements SessionActivitySubcomponentFactory {
    final DaggerAppComponent component;

    SessionActivitySubcomponentImpl(
            DaggerAppComponent componentParam, SessionActivitySubcomponentBuilder builder) {
        this.component = componentParam;
    }

    private SessionActivity injectMembers(SessionActivity instance) {
        // The same static injector call sets this field in the injectors for several other
        // activities.
        SessionActivity_MembersInjector.injectSessionService(
                instance, component.sessionManagerProvider.get());
        return instance;
    }

    @Override
    public void inject(SessionActivity sessionActivity) {
        injectMembers(sessionActivity);
    }
}
