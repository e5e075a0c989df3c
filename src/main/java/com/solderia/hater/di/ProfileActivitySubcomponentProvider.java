package com.solderia.hater.di;

import com.solderia.hater.di.module.ProfileActivitySubcomponent;

import javax.inject.Provider;

/**
 * get() never caches; every call returns a new builder bound to this parent.
 */
class ProfileActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    ProfileActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public ProfileActivitySubcomponent create() {
        return new ProfileActivitySubcomponentBuilder(this.component);
    }
}
