/*
 * Backs the SingleHaterModeFragment entry of the support fragment map. Every get() forwards to
 * create(), which builds a new builder holding the shared component.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class SingleHaterModeFragmentSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    SingleHaterModeFragmentSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.SingleHaterModeFragmentSubcomponentBuilder create() {
        return new SingleHaterModeFragmentSubcomponentBuilder(this.component);
    }
}
