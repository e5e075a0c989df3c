/*
 * Backs the SendMessageDialog entry, which sits in the support fragment map. Every get() returns a
 * new builder bound to the shared component, with no caching.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class SendMessageDialogSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    SendMessageDialogSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.SendMessageDialogSubcomponentBuilder create() {
        return new SendMessageDialogSubcomponentBuilder(this.component);
    }
}
