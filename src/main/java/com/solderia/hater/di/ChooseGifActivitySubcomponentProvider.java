/*
 * Backs the ChooseGifActivity entry of the activity injector map. Each get() yields a new
 * same-package builder wrapping the shared component and typed as the di2 builder.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class ChooseGifActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    ChooseGifActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.ChooseGifActivitySubcomponentBuilder create() {
        return new ChooseGifActivitySubcomponentBuilder(this.component);
    }
}
