/*
 * Supplies CreateTopicFragment subcomponent builders for the support fragment map. Every call
 * builds a new same-package builder around the shared component and caches nothing.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class CreateTopicFragmentSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    CreateTopicFragmentSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.CreateTopicFragmentSubcomponentBuilder create() {
        return new CreateTopicFragmentSubcomponentBuilder(this.component);
    }
}
