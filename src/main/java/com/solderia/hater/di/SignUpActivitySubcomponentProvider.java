/*
 * Supplies SignUpActivity builders for the activity map. Each get() yields a fresh builder bound
 * to the shared component, typed as the di2 builder.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class SignUpActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    SignUpActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.SignUpActivitySubcomponentBuilder create() {
        return new SignUpActivitySubcomponentBuilder(this.component);
    }
}
