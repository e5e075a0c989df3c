/*
 * Supplies ProfileFragment builders for the support fragment map. Each call yields a new
 * same-package builder holding the shared component.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class ProfileFragmentSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    ProfileFragmentSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.ProfileFragmentSubcomponentBuilder create() {
        return new ProfileFragmentSubcomponentBuilder(this.component);
    }
}
