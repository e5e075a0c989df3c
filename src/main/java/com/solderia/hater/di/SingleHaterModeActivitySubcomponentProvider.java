package com.solderia.hater.di;

import com.solderia.hater.di.module.SingleHaterModeActivitySubcomponent;

import javax.inject.Provider;

/**
 * Never caches: each get() builds a new SingleHaterModeActivitySubcomponentBuilder tied to this
 * parent component.
 */
class SingleHaterModeActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    SingleHaterModeActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public SingleHaterModeActivitySubcomponent create() {
        return new SingleHaterModeActivitySubcomponentBuilder(this.component);
    }
}
