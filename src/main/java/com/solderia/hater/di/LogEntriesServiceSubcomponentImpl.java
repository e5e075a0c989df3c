/*
 * Gives a LogEntriesService a deferred handle to the session manager; inject forwards to
 * injectMembers, which sets it and returns the same instance.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.LogEntriesServiceSubcomponentFactory;
import com.solderia.hater.services.services.LogEntriesService;
import com.solderia.hater.services.services.LogEntriesServiceMembersInjector;
import dagger.internal.DoubleCheck;

final class LogEntriesServiceSubcomponentImpl
        implements LogEntriesServiceSubcomponentFactory {
    final DaggerAppComponent component;

    LogEntriesServiceSubcomponentImpl(
            DaggerAppComponent componentParam, LogEntriesServiceSubcomponentBuilder builder) {
        this.component = componentParam;
    }

    private LogEntriesService injectMembers(LogEntriesService instance) {
        // DoubleCheck.lazy wraps the provider, so sessionManagerProvider.get is not called during
        // injection but on the first Lazy.get, and later calls return that same object.
        LogEntriesServiceMembersInjector.injectUserSession(
                instance, DoubleCheck.lazy(component.sessionManagerProvider));
        return instance;
    }

    @Override
    public void inject(LogEntriesService logEntriesService) {
        injectMembers(logEntriesService);
    }
}
