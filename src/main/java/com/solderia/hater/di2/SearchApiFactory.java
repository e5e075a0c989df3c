/*
 * Links IHaterAPI to ReportService through ServicesModule.provideSearchApi, which constructs the
 * ReportService class from the services package. That class is a different type from the auth
 * interface this factory returns. provideSearchApi is the only step here that checks for null.
 */
package com.solderia.hater.di2;

import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.auth.ReportService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ReportService built on IHaterAPI, and resolves the API again on every get().
 */
public final class SearchApiFactory implements Factory<ReportService> {
  private ServicesModule module;
  
  private Provider<IHaterAPI> apiProvider;
  
  public SearchApiFactory(ServicesModule module, Provider<IHaterAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }
  
  @Override
  public ReportService get() {
    return provide(module, apiProvider);
  }
  
  public static ReportService provide(ServicesModule module, Provider<IHaterAPI> apiProvider) {
    // IHaterAPI is resolved again on every call before the module is invoked.
    return provideSearchApi(module, apiProvider.get());
  }
  
  public static ReportService provideSearchApi(ServicesModule instance, IHaterAPI api) {
    return Preconditions.checkNotNull(instance.provideSearchApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }

}
