/*
 * Supplies builders for the single receiver entry, LayerReceiverImpl. Each get() returns a new
 * LayerReceiverImplSubcomponentBuilder holding the shared component and typed as the imported
 * builder.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.LayerReceiverSubcomponentBuilder;

import javax.inject.Provider;

class LayerReceiverSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    LayerReceiverSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public LayerReceiverSubcomponentBuilder create() {
        return new LayerReceiverImplSubcomponentBuilder(this.component);
    }
}
