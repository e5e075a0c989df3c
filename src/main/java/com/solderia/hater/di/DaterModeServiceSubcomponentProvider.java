/*
 * Backs the DaterModeService entry of the service injector map. Every get() delegates to create(),
 * which returns a new builder bound to the shared component.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class DaterModeServiceSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    DaterModeServiceSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.DaterModeServiceSubcomponentBuilder create() {
        return new DaterModeServiceSubcomponentBuilder(this.component);
    }
}
