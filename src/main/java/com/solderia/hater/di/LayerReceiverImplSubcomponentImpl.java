/*
 * Gives a LayerReceiverImpl its chat service from the shared DaggerAppComponent; inject forwards
 * to injectMembers, which sets the field and returns the same receiver.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.LayerReceiverSubcomponentFactory;
import com.solderia.hater.services.LayerReceiverImpl;
import com.solderia.hater.services.LayerReceiverMembersInjector;

final class LayerReceiverImplSubcomponentImpl
        implements LayerReceiverSubcomponentFactory {
    final DaggerAppComponent component;

    LayerReceiverImplSubcomponentImpl(
            DaggerAppComponent componentParam, LayerReceiverImplSubcomponentBuilder builder) {
        this.component = componentParam;
    }

    private LayerReceiverImpl injectMembers(LayerReceiverImpl instance) {
        // The chat service is the result of messagingServiceProvider.get, fetched at injection
        // time.
        LayerReceiverMembersInjector.injectChatService(instance, component.messagingServiceProvider.get());
        return instance;
    }

    @Override
    public void inject(LayerReceiverImpl layerReceiver) {
        injectMembers(layerReceiver);
    }
}
