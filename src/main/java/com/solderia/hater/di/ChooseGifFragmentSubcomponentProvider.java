/*
 * Backs the ChooseGifFragment entry of the support fragment map. Each get() creates a new builder
 * holding the shared component, so no builder is reused across injections.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class ChooseGifFragmentSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    ChooseGifFragmentSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.ChooseGifFragmentSubcomponentBuilder create() {
        return new ChooseGifFragmentSubcomponentBuilder(this.component);
    }
}
