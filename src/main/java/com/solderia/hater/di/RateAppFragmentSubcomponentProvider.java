/*
 * Backs the RateAppFragment entry of the support fragment map. Every get() creates a new builder
 * around the shared component.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class RateAppFragmentSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    RateAppFragmentSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.RateAppFragmentSubcomponentBuilder create() {
        return new RateAppFragmentSubcomponentBuilder(this.component);
    }
}
