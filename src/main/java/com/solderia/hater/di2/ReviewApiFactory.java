/*
 * Links IHaterAPI to TopicService through ServicesModule.provideReviewApi, which constructs the
 * TopicService class from the services package. That class is a different type from the auth
 * interface with the same simple name. provideReviewApi is the only place here that applies the
 * non-null check.
 */
package com.solderia.hater.di2;

import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.auth.TopicService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies TopicService built on IHaterAPI, and resolves the API again on every get().
 */
public final class ReviewApiFactory implements Factory<TopicService> {
  private ServicesModule module;
  
  private Provider<IHaterAPI> apiProvider;
  
  public ReviewApiFactory(ServicesModule module, Provider<IHaterAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }
  
  @Override
  public TopicService get() {
    return provide(module, apiProvider);
  }
  
  public static TopicService provide(ServicesModule module, Provider<IHaterAPI> apiProvider) {
    // IHaterAPI is resolved again on every call before the module is invoked.
    return provideReviewApi(module, apiProvider.get());
  }
  
  public static TopicService provideReviewApi(ServicesModule instance, IHaterAPI api) {
    return Preconditions.checkNotNull(instance.provideReviewApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }

}
