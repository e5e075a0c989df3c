/*
 * Supplies FillBlankFragment builders for the support fragment map. The raw Provider's get()
 * returns a new builder holding the shared component each time.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class FillBlankFragmentSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    FillBlankFragmentSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.FillBlankFragmentSubcomponentBuilder create() {
        return new FillBlankFragmentSubcomponentBuilder(this.component);
    }
}
