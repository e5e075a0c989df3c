/*
 * Turns a seeded ChooseGifFragment into a ChooseGifFragmentSubcomponentImpl on the shared
 * DaggerAppComponent. seedInstance must come first; build returns a new subcomponent each time.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.ChooseGifFragmentSubcomponent;
import com.solderia.hater.ui.fragments.ChooseGifFragment;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

final class ChooseGifFragmentSubcomponentBuilder extends
        com.solderia.hater.di2.ChooseGifFragmentSubcomponentBuilder {
    private final DaggerAppComponent component;
    private ChooseGifFragment fragment;

    ChooseGifFragmentSubcomponentBuilder(final DaggerAppComponent component) {
        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<ChooseGifFragment> build() {
        return this.buildSubcomponent();
    }

    /**
     * Fails with IllegalStateException only when nothing was seeded.
     */
    public ChooseGifFragmentSubcomponent buildSubcomponent() {
        if (this.fragment == null) {
            throw new IllegalStateException(ChooseGifFragment.class.getCanonicalName() + " must be set");
        }
        return new ChooseGifFragmentSubcomponentImpl(this.component, this);
    }

    /**
     * Null raises NullPointerException; a second seed overwrites the first.
     */
    @Override
    public void seedInstance(final ChooseGifFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
}
