/*
 * Turns a seeded TopHatesListActivity into a TopHatesListActivitySubcomponentImpl on the shared
 * DaggerAppComponent. Call seedInstance first; every build then creates a new subcomponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.TopHatesListActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.TopHatesListActivity;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

final class TopHatesListActivitySubcomponentBuilder extends
        com.solderia.hater.di2.TopHatesListActivitySubcomponentBuilder {
    private final DaggerAppComponent component;
    private TopHatesListActivity activity;

    TopHatesListActivitySubcomponentBuilder(final DaggerAppComponent component) {
        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<TopHatesListActivity> build() {
        return this.buildSubcomponent();
    }

    /**
     * Throws IllegalStateException only when no activity was seeded.
     */
    public TopHatesListActivitySubcomponentFactory buildSubcomponent() {
        if (this.activity == null) {
            throw new IllegalStateException(TopHatesListActivity.class.getCanonicalName() + " must be set");
        }
        return new TopHatesListActivitySubcomponentImpl(this.component, this);
    }

    /**
     * A null argument fails here; reseeding replaces the stored activity.
     */
    @Override
    public void seedInstance(final TopHatesListActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
    }
}
