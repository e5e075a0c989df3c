package com.solderia.hater.di;

import com.solderia.hater.di.module.SignUpFragmentSubcomponent;

import javax.inject.Provider;

/**
 * get() delegates to create(), which always returns a new builder over the shared parent.
 */
class SignUpFragmentSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    SignUpFragmentSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public SignUpFragmentSubcomponent create() {
        return new SignUpFragmentSubcomponentBuilder(this.component);
    }
}
