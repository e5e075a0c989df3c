package com.solderia.hater.di;

import com.solderia.hater.di.module.CreateTopicFragmentSubcomponent;

import javax.inject.Provider;

/**
 * Every get() yields a separate CreateTopicFragmentSubcomponentBuilder; only the parent component
 * reference is reused.
 */
class CreateTopicFragmentSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    CreateTopicFragmentSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public CreateTopicFragmentSubcomponent create() {
        return new CreateTopicFragmentSubcomponentBuilder(this.component);
    }
}
