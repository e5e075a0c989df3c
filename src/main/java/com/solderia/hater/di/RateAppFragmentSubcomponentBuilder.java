/*
 * Builds the injector for one RateAppFragment. A non-null fragment must be seeded first; build
 * then returns a RateAppFragmentSubcomponentImpl that shares this builder's DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.RateAppFragmentSubcomponentFactory;
import com.solderia.hater.ui.fragments.RateAppFragment;
import dagger.internal.Preconditions;

final class RateAppFragmentSubcomponentBuilder
        extends com.solderia.hater.di2.RateAppFragmentSubcomponentBuilder {
    final DaggerAppComponent component;
    /**
     * Stays null until seedInstance; only the check in build reads it.
     */
    private RateAppFragment fragment;

    RateAppFragmentSubcomponentBuilder(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public RateAppFragmentSubcomponentFactory build() {
        // An unseeded builder throws IllegalStateException naming RateAppFragment.
        if (fragment == null) {
            throw new IllegalStateException(
                    RateAppFragment.class.getCanonicalName() + " must be set");
        }
        return new RateAppFragmentSubcomponentImpl(component, this);
    }

    @Override
    public void seedInstance(RateAppFragment fragmentInstance) {
        // Preconditions.checkNotNull throws on null before anything is stored.
        fragment = Preconditions.checkNotNull(fragmentInstance);
    }
}
