/*
 * Builds the injector for one FillBlankActivity. seedInstance must be given a non-null activity
 * before build runs; build then returns a FillBlankActivitySubcomponentImpl that shares this
 * builder's DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.FillBlankActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.FillBlankActivity;
import dagger.internal.Preconditions;

final class FillBlankActivitySubcomponentBuilder
        extends com.solderia.hater.di2.FillBlankActivitySubcomponentBuilder {
    final DaggerAppComponent component;
    /**
     * Stays null until seedInstance runs; build reads it only to check that the instance was set.
     */
    private FillBlankActivity activity;

    FillBlankActivitySubcomponentBuilder(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public FillBlankActivitySubcomponentFactory build() {
        // Calling build before seedInstance throws IllegalStateException naming the activity
        // class.
        if (activity == null) {
            throw new IllegalStateException(
                    FillBlankActivity.class.getCanonicalName() + " must be set");
        }
        return new FillBlankActivitySubcomponentImpl(component, this);
    }

    @Override
    public void seedInstance(FillBlankActivity activityInstance) {
        // Preconditions.checkNotNull throws on null, so this field never goes back to null once
        // set.
        activity = Preconditions.checkNotNull(activityInstance);
    }
}
