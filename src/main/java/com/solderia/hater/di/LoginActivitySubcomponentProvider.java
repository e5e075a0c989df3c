/*
 * Supplies LoginActivity builders for the activity map. Each get() returns a new same-package
 * builder holding the shared component, with nothing cached.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class LoginActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    LoginActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.LoginActivitySubcomponentBuilder create() {
        return new LoginActivitySubcomponentBuilder(this.component);
    }
}
