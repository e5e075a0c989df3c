/*
 * Hands ChatFragment subcomponent builders to the support fragment map. get() forwards to
 * create(), which returns a new builder bound to the shared component on every call.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class ChatFragmentSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    ChatFragmentSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.ChatFragmentSubcomponentBuilder create() {
        return new ChatFragmentSubcomponentBuilder(this.component);
    }
}
