/*
 * Backs the SettingsActivity entry of the activity injector map. Every call forwards to create(),
 * building a new builder around the shared component.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class SettingsActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    SettingsActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.SettingsActivitySubcomponentBuilder create() {
        return new SettingsActivitySubcomponentBuilder(this.component);
    }
}
