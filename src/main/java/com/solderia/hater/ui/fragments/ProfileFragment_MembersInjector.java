/*
 * Sets ProfileFragment's three injected fields from Dagger providers. injectMembers asks each
 * provider for a value on every call and assigns the analytics, session and user services in that
 * order. The static inject methods each set a single field, and create has the same effect as the
 * constructor. The target fields are package-private, which is why this class shares the
 * fragment's package.
 */
package com.solderia.hater.ui.fragments;

import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<AnalyticsTracker> analyticsServiceProvider;

  private final Provider<SessionManager> sessionServiceProvider;

  private final Provider<UserService> userServiceProvider;

  public ProfileFragment_MembersInjector(
      Provider<AnalyticsTracker> analyticsServiceProvider,
      Provider<SessionManager> sessionServiceProvider,
      Provider<UserService> userServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<AnalyticsTracker> analyticsServiceProvider,
      Provider<SessionManager> sessionServiceProvider,
      Provider<UserService> userServiceProvider) {
    return new ProfileFragment_MembersInjector(
        analyticsServiceProvider, sessionServiceProvider, userServiceProvider);
  }

  /**
   * The providers are queried on every call, so whether instances are shared depends on how they
   * are scoped.
   */
  @Override
  public void injectMembers(ProfileFragment instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectSessionService(instance, sessionServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  public static void injectAnalyticsService(
      ProfileFragment instance, AnalyticsTracker analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectSessionService(
      ProfileFragment instance, SessionManager sessionService) {
    instance.sessionService = sessionService;
  }

  public static void injectUserService(ProfileFragment instance, UserService userService) {
    instance.userService = userService;
  }
}
