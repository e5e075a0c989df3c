package com.solderia.hater.di;

import com.solderia.hater.di.module.CreateCardFragmentSubcomponent;

import javax.inject.Provider;

/**
 * A raw Provider whose get() builds a new CreateCardFragmentSubcomponentBuilder on every call,
 * each sharing the parent component.
 */
class CreateCardFragmentSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    CreateCardFragmentSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public CreateCardFragmentSubcomponent create() {
        return new CreateCardFragmentSubcomponentBuilder(this.component);
    }
}
