package com.solderia.hater.di;

import com.solderia.hater.di.module.ReplaceTopHatesActivitySubcomponent;

import javax.inject.Provider;

/**
 * Each get() creates a new ReplaceTopHatesActivitySubcomponentBuilder; all of them share the
 * parent component given here.
 */
class ReplaceTopHatesActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    ReplaceTopHatesActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public ReplaceTopHatesActivitySubcomponent create() {
        return new ReplaceTopHatesActivitySubcomponentBuilder(this.component);
    }
}
