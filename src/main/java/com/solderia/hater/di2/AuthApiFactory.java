/*
 * Supplies a TokenService by resolving IHaterAPI from its provider and handing it to
 * ServicesModule.provideAuthApi, which wraps it in an AuthService. Each get() resolves the API and
 * calls the module again.
 */
package com.solderia.hater.di2;

import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.auth.TokenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthApiFactory implements Factory<TokenService> {
  private final ServicesModule module;
  
  private final Provider<IHaterAPI> apiProvider;
  
  public AuthApiFactory(ServicesModule module, Provider<IHaterAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }
  
  @Override
  public TokenService get() {
    return provide(module, apiProvider);
  }
  
  public static TokenService provide(ServicesModule module, Provider<IHaterAPI> apiProvider) {
    // The API is resolved here, on each call, so the provider decides whether callers share one
    // IHaterAPI.
    return provideAuthApi(module, apiProvider.get());
  }
  
  public static AuthApiFactory create(ServicesModule module, Provider<IHaterAPI> apiProvider) {
    return new AuthApiFactory(module, apiProvider);
  }
  
  public static TokenService provideAuthApi(ServicesModule instance, IHaterAPI api) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAuthApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }

}
