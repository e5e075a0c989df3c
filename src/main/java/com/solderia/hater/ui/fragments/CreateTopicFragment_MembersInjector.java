/*
 * Fills CreateTopicFragment's two package-private fields, analyticsService and sessionService,
 * from providers held since construction. injectMembers asks each provider once per call,
 * analytics first and then session. Each static inject method sets one field directly without the
 * providers. onCreate needs analyticsService for its start event, and onSendClick needs
 * sessionService for the current user.
 */
package com.solderia.hater.ui.fragments;

import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateTopicFragment_MembersInjector implements MembersInjector<CreateTopicFragment> {
  private final Provider<AnalyticsTracker> analyticsServiceProvider;

  private final Provider<SessionManager> sessionServiceProvider;

  public CreateTopicFragment_MembersInjector(
      Provider<AnalyticsTracker> analyticsServiceProvider,
      Provider<SessionManager> sessionServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<CreateTopicFragment> create(
      Provider<AnalyticsTracker> analyticsServiceProvider,
      Provider<SessionManager> sessionServiceProvider) {
    // Only forwards to the constructor, in the same argument order.
    return new CreateTopicFragment_MembersInjector(analyticsServiceProvider, sessionServiceProvider);
  }

  @Override
  public void injectMembers(CreateTopicFragment instance) {
    // Whatever each provider returns at call time is assigned; whether it is shared or new depends
    // on the provider's binding.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectSessionService(instance, sessionServiceProvider.get());
  }

  public static void injectAnalyticsService(
      CreateTopicFragment instance, AnalyticsTracker analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectSessionService(
      CreateTopicFragment instance, SessionManager sessionService) {
    instance.sessionService = sessionService;
  }
}
