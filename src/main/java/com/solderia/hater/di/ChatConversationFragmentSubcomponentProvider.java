/*
 * Provides ChatConversationFragment subcomponent builders for the support fragment map. Each call
 * returns a new builder built from this package that holds the shared DaggerAppComponent, with no
 * caching between calls.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class ChatConversationFragmentSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    ChatConversationFragmentSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.ChatConversationFragmentSubcomponentBuilder create() {
        return new ChatConversationFragmentSubcomponentBuilder(this.component);
    }
}
