/*
 * Supplies SignUpFragment builders for the support fragment map. Each call returns a new
 * same-package builder holding the shared component.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class SignUpFragmentSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    SignUpFragmentSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.SignUpFragmentSubcomponentBuilder create() {
        return new SignUpFragmentSubcomponentBuilder(this.component);
    }
}
