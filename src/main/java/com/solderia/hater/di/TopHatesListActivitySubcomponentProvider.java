/*
 * Supplies TopHatesListActivity builders for the activity injector map. Each get() returns a fresh
 * same-package builder bound to the shared component.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class TopHatesListActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    TopHatesListActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.TopHatesListActivitySubcomponentBuilder create() {
        return new TopHatesListActivitySubcomponentBuilder(this.component);
    }
}
