/*
 * Makes a ChooseGifActivitySubcomponentImpl for a ChooseGifActivity. The activity must be seeded
 * before build; each build creates a separate subcomponent backed by the same DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.ChooseGifActivitySubcomponent;
import com.solderia.hater.ui.activities.ChooseGifActivity;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

final class ChooseGifActivitySubcomponentBuilder extends
        com.solderia.hater.di2.ChooseGifActivitySubcomponentBuilder {
    private final DaggerAppComponent component;
    private ChooseGifActivity activity;

    ChooseGifActivitySubcomponentBuilder(final DaggerAppComponent component) {
        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<ChooseGifActivity> build() {
        return this.buildSubcomponent();
    }

    /**
     * Throws IllegalStateException if seedInstance never ran; a null seed would have failed
     * earlier.
     */
    public ChooseGifActivitySubcomponent buildSubcomponent() {
        if (this.activity == null) {
            throw new IllegalStateException(ChooseGifActivity.class.getCanonicalName() + " must be set");
        }
        return new ChooseGifActivitySubcomponentImpl(this.component, this);
    }

    /**
     * Stores the activity after a null check, replacing any earlier one.
     */
    @Override
    public void seedInstance(final ChooseGifActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
    }
}
