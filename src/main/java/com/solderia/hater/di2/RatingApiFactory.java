package com.solderia.hater.di2;

import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.auth.IFeedbackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies IFeedbackService built on IHaterAPI, and resolves the API again on every get().
 */
public final class RatingApiFactory implements Factory<IFeedbackService> {
  private ServicesModule module;
  
  private Provider<IHaterAPI> apiProvider;
  
  @Override
  public IFeedbackService get() {
    return provide(module, apiProvider);
  }
  
  public static IFeedbackService provide(ServicesModule module, Provider<IHaterAPI> apiProvider) {
    return provideRatingApi(module, apiProvider.get());
  }
  
  /**
   * A null result is turned into a NullPointerException.
   */
  public static IFeedbackService provideRatingApi(ServicesModule instance, IHaterAPI api) {
    return Preconditions.checkNotNull(instance.provideRatingApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }

}
