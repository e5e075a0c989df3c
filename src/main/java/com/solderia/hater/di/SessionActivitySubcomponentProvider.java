/*
 * Supplies SessionActivity builders for the activity map. Each get() returns a new same-package
 * builder holding the shared component.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class SessionActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    SessionActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.SessionActivitySubcomponentBuilder create() {
        return new SessionActivitySubcomponentBuilder(this.component);
    }
}
