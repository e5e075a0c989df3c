/*
 * Sets the API dependency of a HaterModeService from the shared DaggerAppComponent; inject
 * forwards to injectMembers, which returns the same instance after setting it.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.HaterModeServiceSubcomponentFactory;
import com.solderia.hater.services.services.HaterModeService;
import com.solderia.hater.services.services.HaterModeServiceMembersInjector;

final class HaterModeServiceSubcomponentImpl
        implements HaterModeServiceSubcomponentFactory {
    final DaggerAppComponent component;

    HaterModeServiceSubcomponentImpl(
            DaggerAppComponent componentParam, HaterModeServiceSubcomponentBuilder builder) {
        this.component = componentParam;
    }

    private HaterModeService injectMembers(HaterModeService instance) {
        // haterApiProvider.get runs on each inject call, and its result goes straight into the
        // service.
        HaterModeServiceMembersInjector.injectHaterApi(instance, component.haterApiProvider.get());
        return instance;
    }

    @Override
    public void inject(HaterModeService haterModeService) {
        injectMembers(haterModeService);
    }
}
