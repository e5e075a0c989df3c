/*
 * Supplies BackgroundRequestService subcomponent builders for DaggerAppComponent's service map.
 * Each get() or create() returns a new same-package builder holding the shared component, and
 * nothing is cached.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class BackgroundRequestServiceSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    BackgroundRequestServiceSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.BackgroundRequestServiceSubcomponentBuilder create() {
        return new BackgroundRequestServiceSubcomponentBuilder(this.component);
    }
}
