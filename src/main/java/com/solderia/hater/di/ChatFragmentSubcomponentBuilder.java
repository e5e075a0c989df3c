/*
 * Creates a ChatFragmentSubcomponentImpl for a ChatFragment once seedInstance has stored one.
 * build with no seed throws IllegalStateException; otherwise each call yields a new subcomponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.ChatFragmentSubcomponent;
import com.solderia.hater.ui.fragments.ChatFragment;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

final class ChatFragmentSubcomponentBuilder extends
        com.solderia.hater.di2.ChatFragmentSubcomponentBuilder {
    private final DaggerAppComponent component;
    private ChatFragment fragment;

    ChatFragmentSubcomponentBuilder(final DaggerAppComponent component) {
        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<ChatFragment> build() {
        return this.buildSubcomponent();
    }

    /**
     * The stored fragment is only checked for presence; it is not kept by the subcomponent.
     */
    public ChatFragmentSubcomponent buildSubcomponent() {
        if (this.fragment == null) {
            throw new IllegalStateException(ChatFragment.class.getCanonicalName() + " must be set");
        }
        return new ChatFragmentSubcomponentImpl(this.component, this);
    }

    /**
     * Null throws NullPointerException, and a repeated seed replaces the earlier fragment.
     */
    @Override
    public void seedInstance(final ChatFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
}
