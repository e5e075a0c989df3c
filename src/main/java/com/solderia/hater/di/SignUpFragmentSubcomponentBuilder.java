/*
 * Builds the injector for one SignUpFragment. seedInstance must receive a non-null fragment before
 * build, and the injector that build returns is handed both the DaggerAppComponent and this
 * builder.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.SignUpFragmentSubcomponentFactory;
import com.solderia.hater.ui.fragments.SignUpFragment;
import dagger.internal.Preconditions;

final class SignUpFragmentSubcomponentBuilder
        extends com.solderia.hater.di2.SignUpFragmentSubcomponentBuilder {
    final DaggerAppComponent component;
    /**
     * Null until seeded; build reads it only to reject an unseeded call.
     */
    private SignUpFragment fragment;

    SignUpFragmentSubcomponentBuilder(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public SignUpFragmentSubcomponentFactory build() {
        // build before seedInstance throws IllegalStateException naming SignUpFragment.
        if (fragment == null) {
            throw new IllegalStateException(
                    SignUpFragment.class.getCanonicalName() + " must be set");
        }
        // Returns a SignUpFragmentInjector built over the same app component.
        return new SignUpFragmentInjector(component, this);
    }

    @Override
    public void seedInstance(SignUpFragment fragmentInstance) {
        // Preconditions.checkNotNull throws on null, so this field never holds null after a
        // successful call.
        fragment = Preconditions.checkNotNull(fragmentInstance);
    }
}
