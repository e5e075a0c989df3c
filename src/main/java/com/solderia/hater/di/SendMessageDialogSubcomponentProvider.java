package com.solderia.hater.di;

import com.solderia.hater.di.module.SendMessageDialogSubcomponent;

import javax.inject.Provider;

/**
 * Each get() returns a new SendMessageDialogSubcomponentBuilder, all of them tied to one parent
 * component.
 */
class SendMessageDialogSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    SendMessageDialogSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public SendMessageDialogSubcomponent create() {
        return new SendMessageDialogSubcomponentBuilder(this.component);
    }
}
