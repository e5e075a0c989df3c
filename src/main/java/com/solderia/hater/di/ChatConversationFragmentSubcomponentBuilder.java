/*
 * Produces a ChatConversationFragmentSubcomponentImpl for a seeded ChatConversationFragment. Call
 * seedInstance first and build second; every build hands back a new subcomponent that shares this
 * builder's DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.ChatConversationFragmentSubcomponent;
import com.solderia.hater.ui.fragments.ChatConversationFragment;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

final class ChatConversationFragmentSubcomponentBuilder extends
        com.solderia.hater.di2.ChatConversationFragmentSubcomponentBuilder {
    private final DaggerAppComponent component;
    private ChatConversationFragment fragment;

    ChatConversationFragmentSubcomponentBuilder(final DaggerAppComponent component) {
        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<ChatConversationFragment> build() {
        return this.buildSubcomponent();
    }

    /**
     * An IllegalStateException here means seedInstance was skipped, because a null argument to
     * seedInstance already failed there.
     */
    public ChatConversationFragmentSubcomponent buildSubcomponent() {
        if (this.fragment == null) {
            throw new IllegalStateException(ChatConversationFragment.class.getCanonicalName() + " must be set");
        }
        return new ChatConversationFragmentSubcomponentImpl(this.component, this);
    }

    /**
     * A later call overwrites the stored fragment, and null throws at once.
     */
    @Override
    public void seedInstance(final ChatConversationFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
}
