package com.solderia.hater.di;

import com.solderia.hater.di.module.SettingsActivitySubcomponent;

import javax.inject.Provider;

/**
 * get() hands out a fresh builder on every call, all of them bound to the same parent component.
 */
class SettingsActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    SettingsActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public SettingsActivitySubcomponent create() {
        return new SettingsActivitySubcomponentBuilder(this.component);
    }
}
