/*
 * Backs the LogEntriesService entry of the service injector map. Each get() forwards to create(),
 * which returns a fresh builder bound to the shared component.
 */
package com.solderia.hater.di;

import javax.inject.Provider;

class LogEntriesServiceSubcomponentProvider implements Provider {
    final DaggerAppComponent component;

    LogEntriesServiceSubcomponentProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public com.solderia.hater.di2.LogEntriesServiceSubcomponentBuilder create() {
        return new LogEntriesServiceSubcomponentBuilder(this.component);
    }
}
