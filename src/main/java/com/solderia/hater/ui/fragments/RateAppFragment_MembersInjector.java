/*
 * Sets RateAppFragment's feedbackService field from a Dagger provider, asking for a value each
 * time injectMembers runs. The static injectFeedbackService sets the field directly, and create
 * matches the constructor.
 */
package com.solderia.hater.ui.fragments;

import com.solderia.hater.services.auth.FeedbackService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateAppFragment_MembersInjector implements MembersInjector<RateAppFragment> {
  private final Provider<FeedbackService> feedbackServiceProvider;

  public RateAppFragment_MembersInjector(Provider<FeedbackService> feedbackServiceProvider) {
    this.feedbackServiceProvider = feedbackServiceProvider;
  }

  public static MembersInjector<RateAppFragment> create(
      Provider<FeedbackService> feedbackServiceProvider) {
    return new RateAppFragment_MembersInjector(feedbackServiceProvider);
  }

  @Override
  public void injectMembers(RateAppFragment instance) {
    injectFeedbackService(instance, feedbackServiceProvider.get());
  }

  public static void injectFeedbackService(
      RateAppFragment instance, FeedbackService feedbackService) {
    instance.feedbackService = feedbackService;
  }
}
