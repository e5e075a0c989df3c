/*
 * Fills a ProfileFragment from the shared DaggerAppComponent. inject forwards to injectMembers,
 * which sets three fields through ProfileFragment's MembersInjector and returns the same fragment.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.ProfileFragmentSubcomponentFactory;
import com.solderia.hater.ui.fragments.ProfileFragment;
import com.solderia.hater.ui.fragments.ProfileFragment_MembersInjector;

final class ProfileFragmentSubcomponentImpl
        implements ProfileFragmentSubcomponentFactory {
    final DaggerAppComponent component;

    ProfileFragmentSubcomponentImpl(
            DaggerAppComponent componentParam, ProfileFragmentSubcomponentBuilder builder) {
        this.component = componentParam;
    }

    private ProfileFragment injectMembers(ProfileFragment instance) {
        // The analytics tracker and session manager come from provider get calls, and the user
        // service from a component method, all made at injection time in this order.
        ProfileFragment_MembersInjector.injectAnalyticsService(
                instance, component.analyticsTrackerProvider.get());
        ProfileFragment_MembersInjector.injectSessionService(
                instance, component.sessionManagerProvider.get());
        ProfileFragment_MembersInjector.injectUserService(
                instance, component.provideSessionService());
        return instance;
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
        injectMembers(profileFragment);
    }
}
