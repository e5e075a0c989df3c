/*
 * Builds the injector for one ReplaceTopHatesActivity. seedInstance must be given a non-null
 * activity before build, which then returns a ReplaceTopHatesActivitySubcomponentImpl over this
 * builder's DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.ReplaceTopHatesActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.ReplaceTopHatesActivity;
import dagger.internal.Preconditions;

final class ReplaceTopHatesActivitySubcomponentBuilder
        extends com.solderia.hater.di2.ReplaceTopHatesActivitySubcomponentBuilder {
    final DaggerAppComponent component;
    /**
     * Null until seeded; build reads it only to catch a skipped seedInstance call.
     */
    private ReplaceTopHatesActivity activity;

    ReplaceTopHatesActivitySubcomponentBuilder(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public ReplaceTopHatesActivitySubcomponentFactory build() {
        // build before seedInstance throws IllegalStateException naming the activity class.
        if (activity == null) {
            throw new IllegalStateException(
                    ReplaceTopHatesActivity.class.getCanonicalName() + " must be set");
        }
        return new ReplaceTopHatesActivitySubcomponentImpl(component, this);
    }

    @Override
    public void seedInstance(ReplaceTopHatesActivity activityInstance) {
        // Preconditions.checkNotNull throws on null, so the field holds either nothing or a real
        // activity.
        activity = Preconditions.checkNotNull(activityInstance);
    }
}
