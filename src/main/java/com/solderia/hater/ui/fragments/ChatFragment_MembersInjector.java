/*
 * Dagger members injector that fills ChatFragment's session and messaging fields from two
 * Providers held since construction. injectMembers queries both Providers on each call and assigns
 * the results through static setters that write the package-visible fields directly.
 */
package com.solderia.hater.ui.fragments;

import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.services.auth.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
    private final Provider<SessionManager> sessionServiceProvider;
    private final Provider<MessagingService> chatServiceProvider;

    public ChatFragment_MembersInjector(Provider<SessionManager> sessionServiceProvider,
            Provider<MessagingService> chatServiceProvider) {
        this.sessionServiceProvider = sessionServiceProvider;
        this.chatServiceProvider = chatServiceProvider;
    }

    public static MembersInjector<ChatFragment> create(
            Provider<SessionManager> sessionServiceProvider,
            Provider<MessagingService> chatServiceProvider) {
        return new ChatFragment_MembersInjector(sessionServiceProvider, chatServiceProvider);
    }

    @Override
    public void injectMembers(ChatFragment instance) {
        // The session field is filled before the chat field. Neither setter checks for null.
        injectSessionService(instance, sessionServiceProvider.get());
        injectChatService(instance, chatServiceProvider.get());
    }

    public static void injectSessionService(
            ChatFragment instance, SessionManager sessionService) {
        instance.sessionService = sessionService;
    }

    public static void injectChatService(
            ChatFragment instance, MessagingService chatService) {
        instance.chatService = chatService;
    }
}
