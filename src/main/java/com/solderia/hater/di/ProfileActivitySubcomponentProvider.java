/*
 * Supplies ProfileActivity builders for the activity injector map. get() returns create(), a new
 * builder bound to the shared component.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class ProfileActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    ProfileActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.ProfileActivitySubcomponentBuilder create() {
        return new ProfileActivitySubcomponentBuilder(this.component);
    }
}
