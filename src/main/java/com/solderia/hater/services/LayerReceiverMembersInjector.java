/*
 * Dagger members injector for LayerReceiverImpl. injectMembers takes a MessagingService from the
 * provider on each call and stores it in the instance's layerClient field through the static
 * injectChatService, which callers can also use directly.
 */
package com.solderia.hater.services;

import com.solderia.hater.services.auth.MessagingService;

public final class LayerReceiverMembersInjector implements dagger.MembersInjector<LayerReceiverImpl> {
    private final javax.inject.Provider<MessagingService> chatServiceProvider;

    public LayerReceiverMembersInjector(javax.inject.Provider<MessagingService> chatServiceProvider) {
        this.chatServiceProvider = chatServiceProvider;
    }

    @Override
    public void injectMembers(LayerReceiverImpl instance) {
        injectChatService(instance, chatServiceProvider.get());
    }

    public static void injectChatService(LayerReceiverImpl instance, MessagingService chatService){
        instance.layerClient = chatService;
    }
}
