/*
 * Gives a ChatFragment its session and messaging services, each fetched with get() from the
 * DaggerAppComponent's providers on every inject call.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.ChatFragmentSubcomponent;
import com.solderia.hater.ui.fragments.ChatFragment;
import com.solderia.hater.ui.fragments.ChatFragment_MembersInjector;

final class ChatFragmentSubcomponentImpl implements ChatFragmentSubcomponent {
    private final DaggerAppComponent component;

    ChatFragmentSubcomponentImpl(final DaggerAppComponent component, final ChatFragmentSubcomponentBuilder builder) {
        super();
        this.component = component;
    }

    @Override
    public void inject(final ChatFragment chatFragment) {
        this.injectChatFragment(chatFragment);
    }

    /**
     * Sets the session before chat, and returns the same fragment it was given.
     */
    private ChatFragment injectChatFragment(final ChatFragment chatFragment) {
        // Both values are fetched eagerly, not wrapped in a Lazy.
        ChatFragment_MembersInjector.injectSessionService(chatFragment, this.component.sessionManagerProvider.get());
        ChatFragment_MembersInjector.injectChatService(chatFragment, this.component.messagingServiceProvider.get());
        return chatFragment;
    }
}
