/*
 * Builds the injector for one SettingsActivity. A non-null activity must be seeded before build,
 * which then returns a SettingsActivitySubcomponentImpl over this builder's DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.SettingsActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.SettingsActivity;
import dagger.internal.Preconditions;

final class SettingsActivitySubcomponentBuilder
        extends com.solderia.hater.di2.SettingsActivitySubcomponentBuilder {
    final DaggerAppComponent component;
    /**
     * Stays null until seedInstance; build uses it only to detect a missing seed.
     */
    private SettingsActivity activity;

    SettingsActivitySubcomponentBuilder(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public SettingsActivitySubcomponentFactory build() {
        // An unseeded build throws IllegalStateException naming SettingsActivity.
        if (activity == null) {
            throw new IllegalStateException(
                    SettingsActivity.class.getCanonicalName() + " must be set");
        }
        return new SettingsActivitySubcomponentImpl(component, this);
    }

    @Override
    public void seedInstance(SettingsActivity activityInstance) {
        // Preconditions.checkNotNull throws on null before the field is set.
        activity = Preconditions.checkNotNull(activityInstance);
    }
}
