/*
 * Fills the three injected fields of a HaterModeFragment from providers. Each injectMembers call
 * takes a fresh value from each provider, in the order feedback, analytics, topic service. The
 * feedback service goes through RateAppFragment_MembersInjector's static setter, while the other
 * two use the setters here, which assign package-private fields directly.
 */
package com.solderia.hater.ui.fragments;

import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.FeedbackService;
import com.solderia.hater.services.auth.TopicService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HaterModeFragment_MembersInjector implements MembersInjector<HaterModeFragment> {

    private final Provider<FeedbackService> feedbackServiceProvider;

    private final Provider<AnalyticsTracker> analyticsServiceProvider;

    private final Provider<TopicService> hateTopicServiceProvider;

    public HaterModeFragment_MembersInjector(Provider<FeedbackService> feedbackServiceProvider,
                                             Provider<AnalyticsTracker> analyticsServiceProvider,
                                             Provider<TopicService> hateTopicServiceProvider) {
        this.feedbackServiceProvider = feedbackServiceProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.hateTopicServiceProvider = hateTopicServiceProvider;
    }

    @Override
    public void injectMembers(HaterModeFragment instance) {
        // Reusing RateAppFragment_MembersInjector's setter compiles only because its parameter
        // type accepts a HaterModeFragment.
        RateAppFragment_MembersInjector.injectFeedbackService(instance, feedbackServiceProvider.get());
        injectAnalyticsService(instance, analyticsServiceProvider.get());
        injectHateTopicService(instance, hateTopicServiceProvider.get());
    }

    /**
     * Static factory equivalent to the constructor.
     */
    public static MembersInjector<HaterModeFragment> create(Provider<FeedbackService> feedbackServiceProvider,
                                                            Provider<AnalyticsTracker> analyticsServiceProvider,
                                                            Provider<TopicService> hateTopicServiceProvider) {
        return new HaterModeFragment_MembersInjector(feedbackServiceProvider, analyticsServiceProvider,
                hateTopicServiceProvider);
    }

    /**
     * Public and static, so it can be called with a ready value, the way injectMembers reuses
     * RateAppFragment_MembersInjector's setter.
     */
    public static void injectAnalyticsService(HaterModeFragment instance,
                                              AnalyticsTracker analyticsService) {
        instance.analyticsService = analyticsService;
    }

    public static void injectHateTopicService(HaterModeFragment instance,
                                              TopicService hateTopicService) {
        instance.hateTopicService = hateTopicService;
    }
}
