/*
 * Builds the injector for one HaterModeService. seedInstance must supply a non-null service first;
 * build then returns a HaterModeServiceSubcomponentImpl that shares this builder's
 * DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.HaterModeServiceSubcomponentFactory;
import com.solderia.hater.services.services.HaterModeService;
import dagger.internal.Preconditions;

final class HaterModeServiceSubcomponentBuilder
        extends com.solderia.hater.di2.HaterModeServiceSubcomponentBuilder {
    final DaggerAppComponent component;
    /**
     * Stays null until seedInstance runs; build uses it only for its null check.
     */
    private HaterModeService service;

    HaterModeServiceSubcomponentBuilder(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public HaterModeServiceSubcomponentFactory build() {
        // build called before seedInstance throws IllegalStateException naming the service class.
        if (service == null) {
            throw new IllegalStateException(
                    HaterModeService.class.getCanonicalName() + " must be set");
        }
        return new HaterModeServiceSubcomponentImpl(component, this);
    }

    @Override
    public void seedInstance(HaterModeService serviceInstance) {
        // Null is refused here by Preconditions.checkNotNull, not later in build.
        service = Preconditions.checkNotNull(serviceInstance);
    }
}
