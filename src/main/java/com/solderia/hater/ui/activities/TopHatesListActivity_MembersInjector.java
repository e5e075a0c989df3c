/*
 * Dagger members injector for TopHatesListActivity, holding one provider per dependency.
 * injectMembers resolves each provider once per call. The session manager goes through
 * SessionActivity_MembersInjector; the analytics tracker and topic service go through the two
 * static helpers here, which write the activity's fields directly. Each helper can be called on
 * its own to set just that one field.
 */
package com.solderia.hater.ui.activities;

import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.TopicService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopHatesListActivity_MembersInjector implements MembersInjector<TopHatesListActivity> {
  private final Provider<SessionManager> sessionServiceProvider;

  private final Provider<AnalyticsTracker> analyticsServiceProvider;

  private final Provider<TopicService> hateTopicServiceProvider;

  public TopHatesListActivity_MembersInjector(Provider<SessionManager> sessionServiceProvider, Provider<AnalyticsTracker> analyticsServiceProvider, Provider<TopicService> hateTopicServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.hateTopicServiceProvider = hateTopicServiceProvider;
  }

  public static MembersInjector<TopHatesListActivity> create(Provider<SessionManager> sessionServiceProvider, Provider<AnalyticsTracker> analyticsServiceProvider, Provider<TopicService> hateTopicServiceProvider) {
    return new com.solderia.hater.ui.activities.TopHatesListActivity_MembersInjector(sessionServiceProvider, analyticsServiceProvider, hateTopicServiceProvider);
  }

  /**
   * The session field is set first, then analytics, then the topic service; if a provider's get()
   * throws, the fields after it stay unset.
   */
  public void injectMembers(TopHatesListActivity topHatesListActivity) {
    com.solderia.hater.ui.activities.SessionActivity_MembersInjector.injectSessionService(topHatesListActivity, this.sessionServiceProvider.get());
    injectAnalyticsService(topHatesListActivity, this.analyticsServiceProvider.get());
    injectHateTopicService(topHatesListActivity, this.hateTopicServiceProvider.get());
  }

  /**
   * Direct field write, so analyticsService on the activity must be reachable from this package
   * and not private.
   */
  public static void injectAnalyticsService(TopHatesListActivity topHatesListActivity, AnalyticsTracker analyticsService) {
    topHatesListActivity.analyticsService = analyticsService;
  }

  public static void injectHateTopicService(TopHatesListActivity topHatesListActivity, TopicService hateTopicService) {
    topHatesListActivity.hateTopicService = hateTopicService;
  }
}
