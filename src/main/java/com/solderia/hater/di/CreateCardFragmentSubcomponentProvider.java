/*
 * Supplies CreateCardFragment builders for the support fragment map. The raw Provider's get()
 * returns create(), a new same-package builder that holds the shared component.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class CreateCardFragmentSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    CreateCardFragmentSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.CreateCardFragmentSubcomponentBuilder create() {
        return new CreateCardFragmentSubcomponentBuilder(this.component);
    }
}
