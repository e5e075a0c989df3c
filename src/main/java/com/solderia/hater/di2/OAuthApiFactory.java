/*
 * Supplies a PasswordlessService by resolving IHaterAPI and passing it to
 * ServicesModule.provideOAuthApi. That method builds a PasswordlessAuthService from the API plus
 * client id and client secret values read from Configuration. AuthServiceFactory takes this type
 * as its PasswordlessService input.
 */
package com.solderia.hater.di2;

import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.auth.PasswordlessService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OAuthApiFactory implements Factory<PasswordlessService> {
  private ServicesModule module;
  
  private Provider<IHaterAPI> apiProvider;
  
  public OAuthApiFactory(ServicesModule module, Provider<IHaterAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }
  
  @Override
  public PasswordlessService get() {
    return provide(module, apiProvider);
  }
  
  public static PasswordlessService provide(ServicesModule module,
      Provider<IHaterAPI> apiProvider) {
    // The API is resolved anew on each call before the module runs.
    return provideOAuthApi(module, apiProvider.get());
  }
  
  public static PasswordlessService provideOAuthApi(ServicesModule instance, IHaterAPI api) {
    return Preconditions.checkNotNull(instance.provideOAuthApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }

}
