package com.solderia.hater.di;

import com.solderia.hater.di.module.SessionActivitySubcomponent;

import javax.inject.Provider;

/**
 * Fresh builder per get(), each holding the same parent component reference.
 */
class SessionActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    SessionActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public SessionActivitySubcomponent create() {
        return new SessionActivitySubcomponentBuilder(this.component);
    }
}
