package com.solderia.hater.services;

import com.solderia.hater.services.auth.MessagingService;

public final class LayerReceiverMembersInjector implements dagger.b<LayerReceiverImpl> {
    /**
     * Sets the receiver's layerClient field to the messaging service itself.
     */
    public static void injectChatService(LayerReceiverImpl instance, MessagingService chatService){
        instance.layerClient = chatService;
    }
}
