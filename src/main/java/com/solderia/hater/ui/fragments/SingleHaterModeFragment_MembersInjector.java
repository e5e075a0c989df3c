/*
 * Supplies SingleHaterModeFragment's analyticsService from a Provider: injectMembers fetches a
 * value from the provider on each call and passes it to the static injectAnalyticsService, which
 * writes the package-private field directly.
 */
package com.solderia.hater.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.solderia.hater.services.auth.AnalyticsTracker;

public final class SingleHaterModeFragment_MembersInjector implements MembersInjector<SingleHaterModeFragment> {
  private final Provider<AnalyticsTracker> analyticsServiceProvider;

  public SingleHaterModeFragment_MembersInjector(Provider<AnalyticsTracker> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<SingleHaterModeFragment> create(Provider<AnalyticsTracker> analyticsServiceProvider) {
    return new SingleHaterModeFragment_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SingleHaterModeFragment instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectAnalyticsService(
      SingleHaterModeFragment instance, AnalyticsTracker analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
