/*
 * Builds the injector for one SessionActivity. seedInstance takes the non-null activity, and
 * build, valid only afterwards, returns a SessionActivitySubcomponentImpl sharing this builder's
 * DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.SessionActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.SessionActivity;
import dagger.internal.Preconditions;

final class SessionActivitySubcomponentBuilder
        extends com.solderia.hater.di2.SessionActivitySubcomponentBuilder {
    final DaggerAppComponent component;
    /**
     * Null until seeded; read only by build's null check.
     */
    private SessionActivity activity;

    SessionActivitySubcomponentBuilder(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public SessionActivitySubcomponentFactory build() {
        // build without a prior seedInstance throws IllegalStateException naming SessionActivity.
        if (activity == null) {
            throw new IllegalStateException(
                    SessionActivity.class.getCanonicalName() + " must be set");
        }
        return new SessionActivitySubcomponentImpl(component, this);
    }

    @Override
    public void seedInstance(SessionActivity activityInstance) {
        // Null is rejected here by Preconditions.checkNotNull, not deferred to build.
        activity = Preconditions.checkNotNull(activityInstance);
    }
}
