/*
 * Dagger members injector that fills ChooseGifFragment's media search field. A Provider is held
 * from construction, and injectMembers queries it on each call and assigns the result directly to
 * the package-visible field.
 */
package com.solderia.hater.ui.fragments;

import com.solderia.hater.services.auth.MediaSearchService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseGifFragment_MembersInjector implements MembersInjector<ChooseGifFragment> {
  private final Provider<MediaSearchService> mediaServiceProvider;

  public ChooseGifFragment_MembersInjector(Provider<MediaSearchService> mediaServiceProvider) {
    this.mediaServiceProvider = mediaServiceProvider;
  }

  public static MembersInjector<ChooseGifFragment> create(
      Provider<MediaSearchService> mediaServiceProvider) {
    return new ChooseGifFragment_MembersInjector(mediaServiceProvider);
  }

  @Override
  public void injectMembers(ChooseGifFragment instance) {
    // The Provider is queried on every call, and its result is stored without a null check.
    injectMediaService(instance, mediaServiceProvider.get());
  }

  public static void injectMediaService(
      ChooseGifFragment instance, MediaSearchService mediaService) {
    instance.mediaService = mediaService;
  }
}
