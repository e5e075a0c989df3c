/*
 * Dagger members injector for LoginActivity that holds one Provider per injected field and assigns
 * each field from its provider in injectMembers. The analytics, session and both auth services are
 * fetched as soon as injectMembers runs. PictureService is instead wrapped with DoubleCheck.lazy,
 * so it is created on the first get() and that same instance is returned afterwards. The static
 * inject methods write LoginActivity's package-private fields directly, which only works because
 * this class is in the same package.
 */
package com.solderia.hater.ui.activities;

import com.solderia.hater.services.PictureService;
import com.solderia.hater.services.auth.ActivityAuthService;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.SocialAuthService;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * The providers are stored as given; no service is obtained until injectMembers runs.
   */
  private final Provider<AnalyticsTracker> analyticsServiceProvider;
  private final Provider<SessionManager> sessionServiceProvider;
  private final Provider<ActivityAuthService> facebookAuthServiceProvider;
  private final Provider<SocialAuthService> passwordlessAuthServiceProvider;
  private final Provider<PictureService> profilePicturesServiceProvider;

  public LoginActivity_MembersInjector(Provider<AnalyticsTracker> analyticsServiceProvider,
      Provider<SessionManager> sessionServiceProvider,
      Provider<ActivityAuthService> facebookAuthServiceProvider,
      Provider<SocialAuthService> passwordlessAuthServiceProvider,
      Provider<PictureService> profilePicturesServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.facebookAuthServiceProvider = facebookAuthServiceProvider;
    this.passwordlessAuthServiceProvider = passwordlessAuthServiceProvider;
    this.profilePicturesServiceProvider = profilePicturesServiceProvider;
  }

  /**
   * Static factory that does the same as the constructor, returned as the MembersInjector
   * interface type.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<AnalyticsTracker> analyticsServiceProvider,
      Provider<SessionManager> sessionServiceProvider,
      Provider<ActivityAuthService> facebookAuthServiceProvider,
      Provider<SocialAuthService> passwordlessAuthServiceProvider,
      Provider<PictureService> profilePicturesServiceProvider) {
    return new LoginActivity_MembersInjector(
        analyticsServiceProvider, sessionServiceProvider, facebookAuthServiceProvider, passwordlessAuthServiceProvider, profilePicturesServiceProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each call asks the providers again; whether that yields new instances depends on how each
    // provider is scoped.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectSessionService(instance, sessionServiceProvider.get());
    injectFacebookAuthService(instance, facebookAuthServiceProvider.get());
    injectPasswordlessAuthService(instance, passwordlessAuthServiceProvider.get());
    // The Lazy from DoubleCheck.lazy calls the provider at most once and caches the result for
    // later get() calls.
    injectProfilePicturesService(instance, DoubleCheck.lazy(profilePicturesServiceProvider));
  }

  /**
   * Each static setter assigns one field and can be called without an injector instance.
   */
  public static void injectAnalyticsService(
      LoginActivity instance, AnalyticsTracker analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectSessionService(
      LoginActivity instance, SessionManager sessionService) {
    instance.sessionService = sessionService;
  }

  public static void injectFacebookAuthService(
      LoginActivity instance, ActivityAuthService facebookAuthService) {
    instance.facebookAuthService = facebookAuthService;
  }

  public static void injectPasswordlessAuthService(
      LoginActivity instance, SocialAuthService passwordlessAuthService) {
    instance.passwordlessAuthService = passwordlessAuthService;
  }

  public static void injectProfilePicturesService(
      LoginActivity instance, Lazy<PictureService> profilePicturesService) {
    instance.profilePicturesService = profilePicturesService;
  }
}
