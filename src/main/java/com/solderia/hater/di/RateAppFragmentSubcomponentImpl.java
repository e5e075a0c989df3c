/*
 * Gives a RateAppFragment its feedback service from the shared DaggerAppComponent; inject forwards
 * to injectMembers, which sets the field and returns the same fragment.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.RateAppFragmentSubcomponentFactory;
import com.solderia.hater.ui.fragments.RateAppFragment;
import com.solderia.hater.ui.fragments.RateAppFragment_MembersInjector;

final class RateAppFragmentSubcomponentImpl
        implements RateAppFragmentSubcomponentFactory {
    final DaggerAppComponent component;

    RateAppFragmentSubcomponentImpl(
            DaggerAppComponent componentParam, RateAppFragmentSubcomponentBuilder builder) {
        this.component = componentParam;
    }

    private RateAppFragment injectMembers(RateAppFragment instance) {
        // The feedback service comes from a component method called during each injection, not
        // from a provider field.
        RateAppFragment_MembersInjector.injectFeedbackService(
                instance, component.provideFeedbackService());
        return instance;
    }

    @Override
    public void inject(RateAppFragment rateAppFragment) {
        injectMembers(rateAppFragment);
    }
}
