/*
 * Feeds the activity injector map with ChatConversationActivity builders. Every get() delegates to
 * create(), which returns a fresh same-package builder bound to the component and typed as the di2
 * builder.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class ChatConversationActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    ChatConversationActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.ChatConversationActivitySubcomponentBuilder create() {
        return new ChatConversationActivitySubcomponentBuilder(this.component);
    }
}
