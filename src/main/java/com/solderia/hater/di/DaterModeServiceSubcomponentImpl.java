/*
 * Gives a DaterModeService its API client from the DaggerAppComponent's provider. No other field
 * is set.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.DaterModeServiceSubcomponentFactory;
import com.solderia.hater.services.services.DaterModeService;
import com.solderia.hater.services.services.DaterModeServiceMembersInjector;

final class DaterModeServiceSubcomponentImpl implements
        DaterModeServiceSubcomponentFactory {
    private final DaggerAppComponent component;

    DaterModeServiceSubcomponentImpl(final DaggerAppComponent component, final DaterModeServiceSubcomponentBuilder builder) {
        super();
        this.component = component;
    }

    @Override
    public void inject(final DaterModeService daterModeService) {
        this.injectDaterModeService(daterModeService);
    }

    /**
     * Returns the same service it was passed, which inject discards.
     */
    private DaterModeService injectDaterModeService(final DaterModeService daterModeService) {
        // Fetched eagerly with get() on each injection, unlike BackgroundRequestService, whose
        // session is wrapped in a Lazy.
        DaterModeServiceMembersInjector.injectHaterApi(daterModeService, this.component.haterApiProvider.get());
        return daterModeService;
    }
}
