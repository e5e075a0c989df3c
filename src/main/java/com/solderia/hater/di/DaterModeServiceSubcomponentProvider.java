package com.solderia.hater.di;

import com.solderia.hater.di.module.DaterModeServiceSubcomponent;

import javax.inject.Provider;

/**
 * Nothing is cached: every get() returns a new builder bound to the shared parent component.
 */
class DaterModeServiceSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    DaterModeServiceSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public DaterModeServiceSubcomponent create() {
        return new DaterModeServiceSubcomponentBuilder(this.component);
    }
}
