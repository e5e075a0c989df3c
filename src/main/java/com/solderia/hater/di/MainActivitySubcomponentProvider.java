/*
 * Backs the MainActivity entry of the activity map. Every call creates a fresh builder wrapping
 * the shared component, typed as the di2 builder.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class MainActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    MainActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.MainActivitySubcomponentBuilder create() {
        return new MainActivitySubcomponentBuilder(this.component);
    }
}
