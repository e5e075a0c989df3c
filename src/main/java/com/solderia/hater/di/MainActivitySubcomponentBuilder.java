/*
 * Builds the injector for one MainActivity. A non-null activity has to be seeded before build,
 * which then returns a MainActivitySubcomponentImpl over this builder's DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.MainActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.MainActivity;
import dagger.internal.Preconditions;

final class MainActivitySubcomponentBuilder
        extends com.solderia.hater.di2.MainActivitySubcomponentBuilder {
    final DaggerAppComponent component;
    /**
     * Stays null until seedInstance; build uses it only to detect a missing seed.
     */
    private MainActivity activity;

    MainActivitySubcomponentBuilder(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public MainActivitySubcomponentFactory build() {
        // An unseeded build throws IllegalStateException naming MainActivity.
        if (activity == null) {
            throw new IllegalStateException(
                    MainActivity.class.getCanonicalName() + " must be set");
        }
        return new MainActivitySubcomponentImpl(component, this);
    }

    @Override
    public void seedInstance(MainActivity activityInstance) {
        // Preconditions.checkNotNull throws on null before the field is assigned.
        activity = Preconditions.checkNotNull(activityInstance);
    }
}
