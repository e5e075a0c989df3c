/*
 * Supplies DaterModeFragment subcomponent builders for the support fragment map. Each get()
 * returns a new same-package builder holding the shared component, with nothing cached.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class DaterModeFragmentSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    DaterModeFragmentSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.DaterModeFragmentSubcomponentBuilder create() {
        return new DaterModeFragmentSubcomponentBuilder(this.component);
    }
}
