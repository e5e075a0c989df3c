/*
 * Creates a SingleHaterModeFragmentSubcomponentImpl for a SingleHaterModeFragment. The fragment
 * must be seeded before build; each build returns a separate subcomponent that shares this
 * builder's DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.SingleHaterModeFragmentSubcomponentFactory;
import com.solderia.hater.ui.fragments.SingleHaterModeFragment;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

final class SingleHaterModeFragmentSubcomponentBuilder extends
        com.solderia.hater.di2.SingleHaterModeFragmentSubcomponentBuilder {
    private final DaggerAppComponent component;
    private SingleHaterModeFragment fragment;

    SingleHaterModeFragmentSubcomponentBuilder(final DaggerAppComponent component) {
        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<SingleHaterModeFragment> build() {
        return this.buildSubcomponent();
    }

    /**
     * Throws IllegalStateException if nothing was seeded, and returns the factory-typed
     * subcomponent otherwise.
     */
    public SingleHaterModeFragmentSubcomponentFactory buildSubcomponent() {
        if (this.fragment == null) {
            throw new IllegalStateException(SingleHaterModeFragment.class.getCanonicalName() + " must be set");
        }
        return new SingleHaterModeFragmentSubcomponentImpl(this.component, this);
    }

    /**
     * Null throws NullPointerException; a later seed overwrites the earlier one.
     */
    @Override
    public void seedInstance(final SingleHaterModeFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
}
