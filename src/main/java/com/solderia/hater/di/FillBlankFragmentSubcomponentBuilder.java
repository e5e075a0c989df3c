/*
 * Builds the injector for one FillBlankFragment. The fragment must be seeded, non-null, before
 * build; build then returns a FillBlankFragmentSubcomponentImpl over the same DaggerAppComponent
 * held here.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.FillBlankFragmentSubcomponentFactory;
import com.solderia.hater.ui.fragments.FillBlankFragment;
import dagger.internal.Preconditions;

final class FillBlankFragmentSubcomponentBuilder
        extends com.solderia.hater.di2.FillBlankFragmentSubcomponentBuilder {
    final DaggerAppComponent component;
    /**
     * Null until seedInstance runs; it is kept only so build can check it was set.
     */
    private FillBlankFragment fragment;

    FillBlankFragmentSubcomponentBuilder(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public FillBlankFragmentSubcomponentFactory build() {
        // An unseeded builder fails here with IllegalStateException carrying the fragment's class
        // name.
        if (fragment == null) {
            throw new IllegalStateException(
                    FillBlankFragment.class.getCanonicalName() + " must be set");
        }
        return new FillBlankFragmentSubcomponentImpl(component, this);
    }

    @Override
    public void seedInstance(FillBlankFragment fragmentInstance) {
        // A null fragment is rejected at once by Preconditions.checkNotNull.
        fragment = Preconditions.checkNotNull(fragmentInstance);
    }
}
