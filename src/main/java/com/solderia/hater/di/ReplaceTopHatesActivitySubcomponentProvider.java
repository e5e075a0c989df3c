/*
 * Supplies ReplaceTopHatesActivity subcomponent builders for the activity map. Each get() returns
 * a fresh same-package builder holding the shared component, typed as the di2 builder.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class ReplaceTopHatesActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    ReplaceTopHatesActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.ReplaceTopHatesActivitySubcomponentBuilder create() {
        return new ReplaceTopHatesActivitySubcomponentBuilder(this.component);
    }
}
