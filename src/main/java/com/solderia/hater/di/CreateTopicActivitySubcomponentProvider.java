package com.solderia.hater.di;

import com.solderia.hater.di.module.CreateTopicActivitySubcomponent;

import javax.inject.Provider;

/**
 * Each get() builds a new CreateTopicActivitySubcomponentBuilder; nothing besides the parent
 * component reference is kept between calls.
 */
class CreateTopicActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    CreateTopicActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public CreateTopicActivitySubcomponent create() {
        return new CreateTopicActivitySubcomponentBuilder(this.component);
    }
}
