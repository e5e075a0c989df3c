/*
 * Injects a SignUpFragment with an analytics tracker and a profile picture service taken from the
 * DaggerAppComponent. It implements the subcomponent factory interface even though its name says
 * injector.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.SignUpFragmentSubcomponentFactory;
import com.solderia.hater.ui.fragments.SignUpFragment;
import com.solderia.hater.ui.fragments.SignUpFragment_MembersInjector;

final class SignUpFragmentInjector implements SignUpFragmentSubcomponentFactory {
    private final DaggerAppComponent component;

    SignUpFragmentInjector(final DaggerAppComponent component, final SignUpFragmentSubcomponentBuilder builder) {
        super();
        this.component = component;
    }

    @Override
    public void inject(final SignUpFragment signUpFragment) {
        this.injectSignUpFragment(signUpFragment);
    }

    /**
     * Analytics is set before the picture service; if the first call throws, the second field
     * stays unset.
     */
    private SignUpFragment injectSignUpFragment(final SignUpFragment signUpFragment) {
        // The provider's get() runs on every inject call.
        SignUpFragment_MembersInjector.injectAnalyticsService(signUpFragment, this.component
                .analyticsTrackerProvider.get());
        // providePictureService is called again for each injection.
        SignUpFragment_MembersInjector.injectProfilePicturesService(signUpFragment, this.component
                .providePictureService());
        return signUpFragment;
    }
}
