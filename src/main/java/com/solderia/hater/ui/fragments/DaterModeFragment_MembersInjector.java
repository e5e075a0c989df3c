/*
 * Assigns seven services to a DaterModeFragment from providers held since construction.
 * injectMembers asks each provider once per call and writes the results in a fixed order. The
 * feedback service comes first, through RateAppFragment_MembersInjector's static method, followed
 * by the analytics, session, report, recommendation, user and messaging services through this
 * class's own static methods. Each of those static methods writes a single field directly, so a
 * caller can set one service without going through the providers.
 */
package com.solderia.hater.ui.fragments;

import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.FeedbackService;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.services.auth.RecommendationService;
import com.solderia.hater.services.auth.ReportService;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaterModeFragment_MembersInjector implements MembersInjector<DaterModeFragment> {
  private final Provider<FeedbackService> feedbackServiceProvider;

  private final Provider<AnalyticsTracker> analyticsServiceProvider;

  private final Provider<SessionManager> sessionServiceProvider;

  private final Provider<ReportService> reportServiceProvider;

  private final Provider<RecommendationService> recommendationServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<MessagingService> chatServiceProvider;

  /**
   * The seven providers are only stored here; none is asked for a value until injectMembers runs.
   */
  public DaterModeFragment_MembersInjector(
      Provider<FeedbackService> feedbackServiceProvider,
      Provider<AnalyticsTracker> analyticsServiceProvider,
      Provider<SessionManager> sessionServiceProvider,
      Provider<ReportService> reportServiceProvider,
      Provider<RecommendationService> recommendationServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<MessagingService> chatServiceProvider) {
    this.feedbackServiceProvider = feedbackServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.reportServiceProvider = reportServiceProvider;
    this.recommendationServiceProvider = recommendationServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.chatServiceProvider = chatServiceProvider;
  }

  public static MembersInjector<DaterModeFragment> create(
      Provider<FeedbackService> feedbackServiceProvider,
      Provider<AnalyticsTracker> analyticsServiceProvider,
      Provider<SessionManager> sessionServiceProvider,
      Provider<ReportService> reportServiceProvider,
      Provider<RecommendationService> recommendationServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<MessagingService> chatServiceProvider) {
    // Only forwards to the constructor, keeping the argument order.
    return new DaterModeFragment_MembersInjector(feedbackServiceProvider, analyticsServiceProvider, sessionServiceProvider, reportServiceProvider, recommendationServiceProvider, userServiceProvider, chatServiceProvider);
  }

  /**
   * Each get() happens during injection, so any work a provider does to produce its object happens
   * here, once per call.
   */
  @Override
  public void injectMembers(DaterModeFragment instance) {
    // The feedback field is set through RateAppFragment_MembersInjector; this class has no
    // injectFeedbackService method of its own.
    RateAppFragment_MembersInjector.injectFeedbackService(instance, feedbackServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectSessionService(instance, sessionServiceProvider.get());
    injectReportService(instance, reportServiceProvider.get());
    injectRecommendationService(instance, recommendationServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
    // The MessagingService provider, named chatServiceProvider, feeds the fragment's chatService
    // field.
    injectChatService(instance, chatServiceProvider.get());
  }

  public static void injectAnalyticsService(
      DaterModeFragment instance, AnalyticsTracker analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectSessionService(
      DaterModeFragment instance, SessionManager sessionService) {
    instance.sessionService = sessionService;
  }

  public static void injectReportService(
      DaterModeFragment instance, ReportService reportService) {
    instance.reportService = reportService;
  }

  public static void injectRecommendationService(
      DaterModeFragment instance, RecommendationService recommendationService) {
    instance.recommendationService = recommendationService;
  }

  public static void injectUserService(
      DaterModeFragment instance, UserService userService) {
    instance.userService = userService;
  }

  /**
   * Like the other static methods, this writes the field directly and asks no provider.
   */
  public static void injectChatService(
      DaterModeFragment instance, MessagingService chatService) {
    instance.chatService = chatService;
  }
}
