/*
 * Builds the injector for a ChatConversationActivity. The activity must be seeded first; build
 * then checks that it is present and creates a ChatConversationActivitySubcomponentImpl that
 * shares this builder's DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.ChatConversationActivitySubcomponent;
import com.solderia.hater.ui.activities.ChatConversationActivity;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

final class ChatConversationActivitySubcomponentBuilder extends
        com.solderia.hater.di2.ChatConversationActivitySubcomponentBuilder {
    private final DaggerAppComponent component;
    private ChatConversationActivity activity;

    ChatConversationActivitySubcomponentBuilder(final DaggerAppComponent component) {
        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<ChatConversationActivity> build() {
        return this.buildSubcomponent();
    }

    /**
     * Throws IllegalStateException when no activity was seeded, and otherwise returns a new
     * subcomponent on every call.
     */
    public ChatConversationActivitySubcomponent buildSubcomponent() {
        if (this.activity == null) {
            throw new IllegalStateException(ChatConversationActivity.class.getCanonicalName() + " must be set");
        }
        return new ChatConversationActivitySubcomponentImpl(this.component, this);
    }

    /**
     * Rejects null with NullPointerException, so the check in buildSubcomponent only sees a
     * missing call.
     */
    @Override
    public void seedInstance(final ChatConversationActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
    }
}
