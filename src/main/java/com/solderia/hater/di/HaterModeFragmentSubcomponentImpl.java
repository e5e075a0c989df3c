/*
 * Fills a HaterModeFragment from the shared DaggerAppComponent. inject calls injectMembers, which
 * sets three fields through static MembersInjector methods and returns the same instance.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.HaterModeFragmentSubcomponentFactory;
import com.solderia.hater.ui.fragments.HaterModeFragment;
import com.solderia.hater.ui.fragments.HaterModeFragment_MembersInjector;
import com.solderia.hater.ui.fragments.RateAppFragment_MembersInjector;

final class HaterModeFragmentSubcomponentImpl
        implements HaterModeFragmentSubcomponentFactory {
    final DaggerAppComponent component;

    HaterModeFragmentSubcomponentImpl(
            DaggerAppComponent componentParam, HaterModeFragmentSubcomponentBuilder builder) {
        this.component = componentParam;
    }

    private HaterModeFragment injectMembers(HaterModeFragment instance) {
        // The feedback service is set through the RateAppFragment injector, before the analytics
        // tracker and topic service that go through HaterModeFragment's own injector.
        RateAppFragment_MembersInjector.injectFeedbackService(
                instance, component.provideFeedbackService());
        HaterModeFragment_MembersInjector.injectAnalyticsService(
                instance, component.analyticsTrackerProvider.get());
        HaterModeFragment_MembersInjector.injectHateTopicService(
                instance, component.provideTopicService());

        return instance;
    }

    @Override
    public void inject(HaterModeFragment haterModeFragment) {
        injectMembers(haterModeFragment);
    }
}
