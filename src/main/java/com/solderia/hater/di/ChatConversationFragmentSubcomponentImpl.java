/*
 * Gives a ChatConversationFragment four services. Analytics and chat come from provider get()
 * calls on the DaggerAppComponent, while report and user come from its provide methods, all
 * fetched again on each inject.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.ChatConversationFragmentSubcomponent;
import com.solderia.hater.ui.fragments.ChatConversationFragment;
import com.solderia.hater.ui.fragments.ChatConversationFragment_MembersInjector;

final class ChatConversationFragmentSubcomponentImpl implements
        ChatConversationFragmentSubcomponent {
    private final DaggerAppComponent component;

    ChatConversationFragmentSubcomponentImpl(final DaggerAppComponent component, final ChatConversationFragmentSubcomponentBuilder builder) {
        super();
        this.component = component;
    }

    @Override
    public void inject(final ChatConversationFragment chatConversationFragment) {
        this.injectChatConversationFragment(chatConversationFragment);
    }

    /**
     * Sets the fields in this order: analytics, chat, report, user. If one call throws, the fields
     * set before it stay set and the later ones stay unset.
     */
    private ChatConversationFragment injectChatConversationFragment(final ChatConversationFragment chatConversationFragment) {
        ChatConversationFragment_MembersInjector.injectAnalyticsService(chatConversationFragment, this.component
                .analyticsTrackerProvider.get());
        ChatConversationFragment_MembersInjector.injectChatService(chatConversationFragment, this.component
                .messagingServiceProvider.get());
        // Both provide methods are called once for each injection.
        ChatConversationFragment_MembersInjector.injectReportService(chatConversationFragment, this.component.provideReportService());
        // The user service comes from provideSessionService, not from the sessionManagerProvider
        // that other subcomponents use for their session fields.
        ChatConversationFragment_MembersInjector.injectUserService(chatConversationFragment, this.component.provideSessionService());
        return chatConversationFragment;
    }
}
