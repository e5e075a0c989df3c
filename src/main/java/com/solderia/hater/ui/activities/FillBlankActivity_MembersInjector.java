/*
 * Supplies FillBlankActivity's dependencies. Each injectMembers call fetches a SessionManager and
 * an AnalyticsTracker from their providers, sets the inherited session field through the
 * SessionActivity injector, then writes the tracker into the activity's package-visible field.
 */
package com.solderia.hater.ui.activities;

import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillBlankActivity_MembersInjector implements MembersInjector<FillBlankActivity> {
  private final Provider<SessionManager> sessionServiceProvider;
  private final Provider<AnalyticsTracker> analyticsServiceProvider;

  public FillBlankActivity_MembersInjector(Provider<SessionManager> sessionServiceProvider, Provider<AnalyticsTracker> analyticsServiceProvider) {  
    this.sessionServiceProvider = sessionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<FillBlankActivity> create(Provider<SessionManager> sessionServiceProvider, Provider<AnalyticsTracker> analyticsServiceProvider) {  
      return new FillBlankActivity_MembersInjector(sessionServiceProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(FillBlankActivity instance) {  
    SessionActivity_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    // Runs after the session is set. Each call takes a fresh value from the provider, so the
    // provider's scoping decides whether instances are shared.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay non-private and in this package.
   */
  public static void injectAnalyticsService(FillBlankActivity instance, AnalyticsTracker analyticsService) {  
    instance.analyticsService = analyticsService;
  }
}
