package com.solderia.hater.di2;

import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.auth.ITopicService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ITopicService built on IHaterAPI, and resolves the API again on every get().
 */
public final class ReviewApiFactory implements Factory<ITopicService> {
  private ServicesModule module;
  
  private Provider<IHaterAPI> apiProvider;
  
  @Override
  public ITopicService get() {
    return provide(module, apiProvider);
  }
  
  public static ITopicService provide(ServicesModule module, Provider<IHaterAPI> apiProvider) {
    return provideReviewApi(module, apiProvider.get());
  }
  
  /**
   * A null result is turned into a NullPointerException.
   */
  public static ITopicService provideReviewApi(ServicesModule instance, IHaterAPI api) {
    return Preconditions.checkNotNull(instance.provideReviewApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }

}
