/*
 * Gives a ChatConversationActivity its session service and nothing else. The value comes from the
 * DaggerAppComponent's session provider on each inject call.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.ChatConversationActivitySubcomponent;
import com.solderia.hater.ui.activities.ChatConversationActivity;
import com.solderia.hater.ui.activities.SessionActivity_MembersInjector;

final class ChatConversationActivitySubcomponentImpl implements
        ChatConversationActivitySubcomponent {
    private final DaggerAppComponent component;

    ChatConversationActivitySubcomponentImpl(final DaggerAppComponent component, final ChatConversationActivitySubcomponentBuilder builder) {
        super();
        this.component = component;
    }

    @Override
    public void inject(final ChatConversationActivity chatConversationActivity) {
        this.injectChatConversationActivity(chatConversationActivity);
    }

    /**
     * Returns the same activity it was given, after its one field is set.
     */
    private ChatConversationActivity injectChatConversationActivity(final ChatConversationActivity chatConversationActivity) {
        // SessionActivity_MembersInjector takes this activity as its target. The session field is
        // therefore set through that injector and not through a ChatConversationActivity-specific
        // one.
        SessionActivity_MembersInjector.injectSessionService(chatConversationActivity, this.component
                .sessionManagerProvider.get());
        return chatConversationActivity;
    }
}
