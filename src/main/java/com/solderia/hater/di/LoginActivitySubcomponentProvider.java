package com.solderia.hater.di;

import com.solderia.hater.di.module.LoginActivitySubcomponent;

import javax.inject.Provider;

/**
 * Every get() makes a new LoginActivitySubcomponentBuilder; the parent component is the only
 * shared piece.
 */
class LoginActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    LoginActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public LoginActivitySubcomponent create() {
        return new LoginActivitySubcomponentBuilder(this.component);
    }
}
