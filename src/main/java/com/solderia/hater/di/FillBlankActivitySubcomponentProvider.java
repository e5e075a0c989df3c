/*
 * Supplies FillBlankActivity builders for the activity injector map. Each call yields a fresh
 * same-package builder wrapping the component and typed as the di2 builder.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class FillBlankActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    FillBlankActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.FillBlankActivitySubcomponentBuilder create() {
        return new FillBlankActivitySubcomponentBuilder(this.component);
    }
}
