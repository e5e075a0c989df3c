/*
 * Builds the injector for a CreateCardFragment. The fragment is seeded, checked for presence, and
 * then a new CreateCardFragmentSubcomponentImpl is created on the shared DaggerAppComponent for
 * each build.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.CreateCardFragmentSubcomponent;
import com.solderia.hater.ui.fragments.CreateCardFragment;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

final class CreateCardFragmentSubcomponentBuilder extends
        com.solderia.hater.di2.CreateCardFragmentSubcomponentBuilder {
    private final DaggerAppComponent component;
    private CreateCardFragment fragment;

    CreateCardFragmentSubcomponentBuilder(final DaggerAppComponent component) {
        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<CreateCardFragment> build() {
        return this.buildSubcomponent();
    }

    /**
     * Throws IllegalStateException when build runs before seedInstance.
     */
    public CreateCardFragmentSubcomponent buildSubcomponent() {
        if (this.fragment == null) {
            throw new IllegalStateException(CreateCardFragment.class.getCanonicalName() + " must be set");
        }
        return new CreateCardFragmentSubcomponentImpl(this.component, this);
    }

    /**
     * Rejects null immediately; seeding again replaces the stored fragment.
     */
    @Override
    public void seedInstance(final CreateCardFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
}
