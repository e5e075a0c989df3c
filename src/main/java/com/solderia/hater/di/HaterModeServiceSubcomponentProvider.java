/*
 * Supplies HaterModeService builders for the service injector map. Every get() returns a new
 * same-package builder holding the shared DaggerAppComponent.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class HaterModeServiceSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    HaterModeServiceSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.HaterModeServiceSubcomponentBuilder create() {
        return new HaterModeServiceSubcomponentBuilder(this.component);
    }
}
