/*
 * Sets SignUpFragment's analyticsService and profilePicturesService fields from Dagger providers.
 * injectMembers asks each provider for a value on every call and assigns the analytics service
 * first, then the picture service. The static inject methods set one field each, so a caller can
 * fill a single dependency on its own. create returns the same injector as the constructor. The
 * assignments need the target fields to be visible in this package.
 */
package com.solderia.hater.ui.fragments;

import com.solderia.hater.services.PictureService;
import com.solderia.hater.services.auth.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<AnalyticsTracker> analyticsServiceProvider;

  private final Provider<PictureService> profilePicturesServiceProvider;

  public SignUpFragment_MembersInjector(
      Provider<AnalyticsTracker> analyticsServiceProvider,
      Provider<PictureService> profilePicturesServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.profilePicturesServiceProvider = profilePicturesServiceProvider;
  }

  public static MembersInjector<SignUpFragment> create(
      Provider<AnalyticsTracker> analyticsServiceProvider,
      Provider<PictureService> profilePicturesServiceProvider) {
    return new SignUpFragment_MembersInjector(analyticsServiceProvider, profilePicturesServiceProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectProfilePicturesService(instance, profilePicturesServiceProvider.get());
  }

  public static void injectAnalyticsService(
      SignUpFragment instance, AnalyticsTracker analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectProfilePicturesService(
      SignUpFragment instance, PictureService profilePicturesService) {
    instance.profilePicturesService = profilePicturesService;
  }
}
