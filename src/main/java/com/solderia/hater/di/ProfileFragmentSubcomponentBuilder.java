/*
 * Builds the injector for one ProfileFragment. seedInstance must receive a non-null fragment
 * before build, which returns a ProfileFragmentSubcomponentImpl over this builder's
 * DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.ProfileFragmentSubcomponentFactory;
import com.solderia.hater.ui.fragments.ProfileFragment;
import dagger.internal.Preconditions;

final class ProfileFragmentSubcomponentBuilder
        extends com.solderia.hater.di2.ProfileFragmentSubcomponentBuilder {
    final DaggerAppComponent component;
    /**
     * Null until seedInstance runs; build reads it only for the check.
     */
    private ProfileFragment fragment;

    ProfileFragmentSubcomponentBuilder(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public ProfileFragmentSubcomponentFactory build() {
        // build without a seeded fragment throws IllegalStateException naming the class.
        if (fragment == null) {
            throw new IllegalStateException(
                    ProfileFragment.class.getCanonicalName() + " must be set");
        }
        return new ProfileFragmentSubcomponentImpl(component, this);
    }

    @Override
    public void seedInstance(ProfileFragment fragmentInstance) {
        // Null input is refused at once by Preconditions.checkNotNull.
        fragment = Preconditions.checkNotNull(fragmentInstance);
    }
}
