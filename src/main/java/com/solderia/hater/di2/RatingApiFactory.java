/*
 * Links IHaterAPI to FeedbackService through ServicesModule.provideRatingApi, which constructs the
 * FeedbackService class from the services package around the API. get() forwards to provide, which
 * resolves the provider and then calls provideRatingApi.
 */
package com.solderia.hater.di2;

import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.auth.FeedbackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies FeedbackService built on IHaterAPI, and resolves the API again on every get().
 */
public final class RatingApiFactory implements Factory<FeedbackService> {
  private ServicesModule module;
  
  private Provider<IHaterAPI> apiProvider;
  
  public RatingApiFactory(ServicesModule module, Provider<IHaterAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }
  
  @Override
  public FeedbackService get() {
    return provide(module, apiProvider);
  }
  
  public static FeedbackService provide(ServicesModule module, Provider<IHaterAPI> apiProvider) {
    return provideRatingApi(module, apiProvider.get());
  }
  
  public static FeedbackService provideRatingApi(ServicesModule instance, IHaterAPI api) {
    // Preconditions.checkNotNull turns a null from the module into a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideRatingApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }

}
