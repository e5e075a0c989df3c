/*
 * Fills a BackgroundRequestService's fields from the DaggerAppComponent. It fetches the API client
 * at once and hands over the user session as a Lazy.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.BackgroundRequestServiceSubcomponent;
import com.solderia.hater.services.services.BackgroundRequestService;
import com.solderia.hater.services.services.BackgroundRequestServiceMembersInjector;

import dagger.internal.DoubleCheck;

final class BackgroundRequestServiceSubcomponentImpl implements BackgroundRequestServiceSubcomponent {
    private final DaggerAppComponent component;

    BackgroundRequestServiceSubcomponentImpl(final DaggerAppComponent component, final BackgroundRequestServiceSubcomponentBuilder builder) {
        super();
        this.component = component;
    }

    /**
     * Passes the work to the private method and drops its return value, since inject returns void.
     */
    @Override
    public void inject(final BackgroundRequestService backgroundRequestService) {
        this.injectBackgroundRequestService(backgroundRequestService);
    }

    private BackgroundRequestService injectBackgroundRequestService(final BackgroundRequestService backgroundRequestService) {
        // get() runs on every inject call, so each service receives whatever the provider returns
        // at that moment.
        BackgroundRequestServiceMembersInjector.injectHaterApi(backgroundRequestService, this.component.haterApiProvider
                .get());
        // DoubleCheck.lazy defers the session provider until the service first calls get() on the
        // Lazy, then caches that value for later calls. Each injection wraps the provider in a new
        // Lazy.
        BackgroundRequestServiceMembersInjector.injectUserSession(backgroundRequestService, DoubleCheck.lazy(this.component
                .sessionManagerProvider));
        return backgroundRequestService;
    }
}
