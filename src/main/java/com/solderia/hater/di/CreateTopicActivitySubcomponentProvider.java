/*
 * Supplies CreateTopicActivity subcomponent builders for the activity map. Each get() returns a
 * new builder bound to the shared component, typed as the di2 builder.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class CreateTopicActivitySubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    CreateTopicActivitySubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.CreateTopicActivitySubcomponentBuilder create() {
        return new CreateTopicActivitySubcomponentBuilder(this.component);
    }
}
