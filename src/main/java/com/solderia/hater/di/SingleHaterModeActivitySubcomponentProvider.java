/*
 * Backs the SingleHaterModeActivity entry of the activity injector map. Each get() returns a new
 * same-package builder wrapping the shared component, and nothing is cached.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class SingleHaterModeActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    SingleHaterModeActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.SingleHaterModeActivitySubcomponentBuilder create() {
        return new SingleHaterModeActivitySubcomponentBuilder(this.component);
    }
}
