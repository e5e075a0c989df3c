/*
 * Creates the injector for a CreateTopicActivity. buildSubcomponent's declared result is
 * CreateTopicActivitySubcomponentFactory, which CreateTopicActivitySubcomponentImpl implements.
 * The activity must be seeded before build.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.CreateTopicActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.CreateTopicActivity;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

final class CreateTopicActivitySubcomponentBuilder extends
        com.solderia.hater.di2.CreateTopicActivitySubcomponentBuilder {
    private final DaggerAppComponent component;
    private CreateTopicActivity activity;

    CreateTopicActivitySubcomponentBuilder(final DaggerAppComponent component) {
        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<CreateTopicActivity> build() {
        return this.buildSubcomponent();
    }

    /**
     * Throws IllegalStateException if no activity was seeded, and otherwise gives each call a new
     * subcomponent.
     */
    public CreateTopicActivitySubcomponentFactory buildSubcomponent() {
        if (this.activity == null) {
            throw new IllegalStateException(CreateTopicActivity.class.getCanonicalName() + " must be set");
        }
        return new CreateTopicActivitySubcomponentImpl(this.component, this);
    }

    /**
     * Null throws NullPointerException; a later seed overwrites the earlier one.
     */
    @Override
    public void seedInstance(final CreateTopicActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
    }
}
