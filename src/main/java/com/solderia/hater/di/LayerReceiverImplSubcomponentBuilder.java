/*
 * Builds the injector for one LayerReceiverImpl. A non-null receiver must be seeded first; build
 * then returns a LayerReceiverImplSubcomponentImpl over this builder's DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.LayerReceiverSubcomponentFactory;
import com.solderia.hater.services.LayerReceiverImpl;
import dagger.internal.Preconditions;

final class LayerReceiverImplSubcomponentBuilder
        extends com.solderia.hater.di2.LayerReceiverSubcomponentBuilder {
    final DaggerAppComponent component;
    /**
     * Null until seedInstance runs; it exists only so build can check the seeding step.
     */
    private LayerReceiverImpl receiver;

    LayerReceiverImplSubcomponentBuilder(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public LayerReceiverSubcomponentFactory build() {
        // An unseeded builder throws IllegalStateException here, naming LayerReceiverImpl.
        if (receiver == null) {
            throw new IllegalStateException(
                    LayerReceiverImpl.class.getCanonicalName() + " must be set");
        }
        return new LayerReceiverImplSubcomponentImpl(component, this);
    }

    @Override
    public void seedInstance(LayerReceiverImpl receiverInstance) {
        // Preconditions.checkNotNull throws on null before anything is stored.
        receiver = Preconditions.checkNotNull(receiverInstance);
    }
}
