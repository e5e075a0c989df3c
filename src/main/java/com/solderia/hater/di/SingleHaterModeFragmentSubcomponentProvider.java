package com.solderia.hater.di;

import com.solderia.hater.di.module.SingleHaterModeFragmentSubcomponent;

import javax.inject.Provider;

/**
 * Nothing is cached: every get() creates a SingleHaterModeFragmentSubcomponentBuilder bound to the
 * same parent component.
 */
class SingleHaterModeFragmentSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    SingleHaterModeFragmentSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public SingleHaterModeFragmentSubcomponent create() {
        return new SingleHaterModeFragmentSubcomponentBuilder(this.component);
    }
}
