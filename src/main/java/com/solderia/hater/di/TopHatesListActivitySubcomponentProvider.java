package com.solderia.hater.di;

import com.solderia.hater.di.module.TopHatesListActivitySubcomponent;

import javax.inject.Provider;

/**
 * Each get() yields a new TopHatesListActivitySubcomponentBuilder; every one of them shares the
 * same parent component.
 */
class TopHatesListActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    TopHatesListActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public TopHatesListActivitySubcomponent create() {
        return new TopHatesListActivitySubcomponentBuilder(this.component);
    }
}
