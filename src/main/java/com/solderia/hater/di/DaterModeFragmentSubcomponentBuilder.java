/*
 * Produces a DaterModeFragmentSubcomponentImpl for a seeded DaterModeFragment. The instance is
 * only checked for presence; the subcomponent keeps just the shared DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.DaterModeFragmentSubcomponentFactory;
import com.solderia.hater.ui.fragments.DaterModeFragment;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

final class DaterModeFragmentSubcomponentBuilder extends
        com.solderia.hater.di2.DaterModeFragmentSubcomponentBuilder {
    private final DaggerAppComponent component;
    private DaterModeFragment fragment;

    DaterModeFragmentSubcomponentBuilder(final DaggerAppComponent component) {
        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<DaterModeFragment> build() {
        return this.buildSubcomponent();
    }

    /**
     * Throws IllegalStateException if build comes before seedInstance; each successful call
     * returns a new subcomponent.
     */
    public DaterModeFragmentSubcomponentFactory buildSubcomponent() {
        if (this.fragment == null) {
            throw new IllegalStateException(DaterModeFragment.class.getCanonicalName() + " must be set");
        }
        return new DaterModeFragmentSubcomponentImpl(this.component, this);
    }

    /**
     * Null throws NullPointerException; a second seed replaces the first.
     */
    @Override
    public void seedInstance(final DaterModeFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
}
