package com.solderia.hater.di;

import com.solderia.hater.di.module.MainActivitySubcomponent;

import javax.inject.Provider;

/**
 * Each request builds a fresh MainActivitySubcomponentBuilder over the same parent component.
 */
class MainActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    MainActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public MainActivitySubcomponent create() {
        return new MainActivitySubcomponentBuilder(this.component);
    }
}
