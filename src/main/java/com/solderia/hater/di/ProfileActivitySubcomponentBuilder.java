/*
 * Builds the injector for one ProfileActivity. seedInstance takes the non-null activity first;
 * build then returns a ProfileActivitySubcomponentImpl sharing this builder's DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.ProfileActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.ProfileActivity;
import dagger.internal.Preconditions;

final class ProfileActivitySubcomponentBuilder
        extends com.solderia.hater.di2.ProfileActivitySubcomponentBuilder {
    final DaggerAppComponent component;
    /**
     * Null until seeded; only build's null check reads it.
     */
    private ProfileActivity activity;

    ProfileActivitySubcomponentBuilder(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public ProfileActivitySubcomponentFactory build() {
        // build called too early throws IllegalStateException naming ProfileActivity.
        if (activity == null) {
            throw new IllegalStateException(
                    ProfileActivity.class.getCanonicalName() + " must be set");
        }
        return new ProfileActivitySubcomponentImpl(component, this);
    }

    @Override
    public void seedInstance(ProfileActivity activityInstance) {
        // Preconditions.checkNotNull throws on null, so null never reaches this field.
        activity = Preconditions.checkNotNull(activityInstance);
    }
}
