/*
 * Builds the injector for one HaterModeFragment. seedInstance records the non-null fragment, and
 * build, allowed only after that, returns a HaterModeFragmentSubcomponentImpl over this builder's
 * DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.HaterModeFragmentSubcomponentFactory;
import com.solderia.hater.ui.fragments.HaterModeFragment;
import dagger.internal.Preconditions;

final class HaterModeFragmentSubcomponentBuilder
        extends com.solderia.hater.di2.HaterModeFragmentSubcomponentBuilder {
    final DaggerAppComponent component;
    /**
     * Null until seeded; read only by the check in build.
     */
    private HaterModeFragment fragment;

    HaterModeFragmentSubcomponentBuilder(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public HaterModeFragmentSubcomponentFactory build() {
        // build without a prior seedInstance throws IllegalStateException naming the fragment
        // class.
        if (fragment == null) {
            throw new IllegalStateException(
                    HaterModeFragment.class.getCanonicalName() + " must be set");
        }
        return new HaterModeFragmentSubcomponentImpl(component, this);
    }

    @Override
    public void seedInstance(HaterModeFragment fragmentInstance) {
        // Preconditions.checkNotNull throws on null, so a seeded builder always holds a fragment.
        fragment = Preconditions.checkNotNull(fragmentInstance);
    }
}
