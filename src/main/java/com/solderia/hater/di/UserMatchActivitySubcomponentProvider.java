/*
 * Backs the UserMatchActivity entry of the activity injector map. Every call creates a new builder
 * around the shared component, typed as the di2 builder.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class UserMatchActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    UserMatchActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.UserMatchActivitySubcomponentBuilder create() {
        return new UserMatchActivitySubcomponentBuilder(this.component);
    }
}
