/*
 * Holds the BackgroundRequestService to inject and turns it into a new
 * BackgroundRequestServiceSubcomponentImpl tied to the shared DaggerAppComponent. Call
 * seedInstance before build; each build returns a separate subcomponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.BackgroundRequestServiceSubcomponent;
import com.solderia.hater.services.services.BackgroundRequestService;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

final class BackgroundRequestServiceSubcomponentBuilder extends
        com.solderia.hater.di2.BackgroundRequestServiceSubcomponentBuilder {
    private final DaggerAppComponent component;
    private BackgroundRequestService service;

    BackgroundRequestServiceSubcomponentBuilder(final DaggerAppComponent component) {
        super();
        this.component = component;
    }

    /**
     * Widens buildSubcomponent's result to the AndroidInjector type that the superclass declares.
     */
    @Override
    public AndroidInjector<BackgroundRequestService> build() {
        return this.buildSubcomponent();
    }

    public BackgroundRequestServiceSubcomponent buildSubcomponent() {
        // Fails only when seedInstance was never called. A null seed already throws
        // NullPointerException in seedInstance.
        if (this.service == null) {
            throw new IllegalStateException(BackgroundRequestService.class.getCanonicalName() + " must be set");
        }
        return new BackgroundRequestServiceSubcomponentImpl(this.component, this);
    }

    @Override
    public void seedInstance(final BackgroundRequestService service) {
        // Seeding again replaces the earlier instance. The stored value is only tested for
        // presence in buildSubcomponent.
        this.service = Preconditions.checkNotNull(service);
    }
}
