/*
 * Backs the HaterModeFragment entry of the support fragment map. Each get() creates a new builder
 * bound to the shared component, and none is reused.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class HaterModeFragmentSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    HaterModeFragmentSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.HaterModeFragmentSubcomponentBuilder create() {
        return new HaterModeFragmentSubcomponentBuilder(this.component);
    }
}
