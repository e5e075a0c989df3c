package com.solderia.hater.di;

import com.solderia.hater.di.module.UserMatchActivitySubcomponent;

import javax.inject.Provider;

/**
 * get() delegates to create(), so every request gets its own builder over the shared parent.
 */
class UserMatchActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    UserMatchActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public UserMatchActivitySubcomponent create() {
        return new UserMatchActivitySubcomponentBuilder(this.component);
    }
}
