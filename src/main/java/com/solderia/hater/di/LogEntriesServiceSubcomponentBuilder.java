/*
 * Builds the injector for one LogEntriesService. seedInstance takes the non-null service, and
 * build, valid only afterwards, returns a LogEntriesServiceSubcomponentImpl sharing this builder's
 * DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.LogEntriesServiceSubcomponentFactory;
import com.solderia.hater.services.services.LogEntriesService;
import dagger.internal.Preconditions;

final class LogEntriesServiceSubcomponentBuilder
        extends com.solderia.hater.di2.LogEntriesServiceSubcomponentBuilder {
    final DaggerAppComponent component;
    /**
     * Null until seeded; build reads it only to reject an unseeded call.
     */
    private LogEntriesService service;

    LogEntriesServiceSubcomponentBuilder(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public LogEntriesServiceSubcomponentFactory build() {
        // build before seedInstance throws IllegalStateException naming the service class.
        if (service == null) {
            throw new IllegalStateException(
                    LogEntriesService.class.getCanonicalName() + " must be set");
        }
        return new LogEntriesServiceSubcomponentImpl(component, this);
    }

    @Override
    public void seedInstance(LogEntriesService serviceInstance) {
        // Preconditions.checkNotNull throws on null, so this field is only ever set to a real
        // service.
        service = Preconditions.checkNotNull(serviceInstance);
    }
}
