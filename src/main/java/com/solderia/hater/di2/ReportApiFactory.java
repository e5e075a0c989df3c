/*
 * Supplies a RecommendationService: provide resolves IHaterAPI, and provideReportApi hands it to
 * ServicesModule.provideReportApi, which returns a ReactionsService. A null result from the module
 * is turned into a NullPointerException instead of being returned.
 */
package com.solderia.hater.di2;

import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.auth.RecommendationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportApiFactory implements Factory<RecommendationService> {
  private ServicesModule module;
  
  private Provider<IHaterAPI> apiProvider;
  
  public ReportApiFactory(ServicesModule module, Provider<IHaterAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }
  
  @Override
  public RecommendationService get() {
    return provide(module, apiProvider);
  }
  
  public static RecommendationService provide(ServicesModule module,
      Provider<IHaterAPI> apiProvider) {
    // The provider is queried on every call, so nothing is cached at this level.
    return provideReportApi(module, apiProvider.get());
  }
  
  public static RecommendationService provideReportApi(ServicesModule instance, IHaterAPI api) {
    return Preconditions.checkNotNull(instance.provideReportApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }

}
