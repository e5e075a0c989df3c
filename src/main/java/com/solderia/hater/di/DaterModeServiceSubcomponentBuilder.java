/*
 * Turns a seeded DaterModeService into a DaterModeServiceSubcomponentImpl on the shared
 * DaggerAppComponent. seedInstance must be called before build; build returns a new subcomponent
 * each time.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.DaterModeServiceSubcomponentFactory;
import com.solderia.hater.services.services.DaterModeService;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

final class DaterModeServiceSubcomponentBuilder extends
        com.solderia.hater.di2.DaterModeServiceSubcomponentBuilder {
    private final DaggerAppComponent component;
    private DaterModeService service;

    DaterModeServiceSubcomponentBuilder(final DaggerAppComponent component) {
        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<DaterModeService> build() {
        return this.buildSubcomponent();
    }

    /**
     * Throws IllegalStateException when no service was seeded; the result is typed as the factory
     * interface that the subcomponent implements.
     */
    public DaterModeServiceSubcomponentFactory buildSubcomponent() {
        if (this.service == null) {
            throw new IllegalStateException(DaterModeService.class.getCanonicalName() + " must be set");
        }
        return new DaterModeServiceSubcomponentImpl(this.component, this);
    }

    /**
     * Null throws at once; reseeding overwrites the earlier service.
     */
    @Override
    public void seedInstance(final DaterModeService service) {
        this.service = Preconditions.checkNotNull(service);
    }
}
