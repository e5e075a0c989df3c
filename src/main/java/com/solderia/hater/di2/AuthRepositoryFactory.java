/*
 * Supplies an ActivityAuthService by resolving a TokenService, a UserService and an
 * AnalyticsTracker from three providers and passing them to ServicesModule.provideAuthRepository,
 * which constructs a FacebookAuthService. The field names do not match the types they yield:
 * authApiProvider gives the TokenService, accountKitApiProvider the UserService and
 * accountRepositoryProvider the AnalyticsTracker. Each get() resolves all three eagerly, in that
 * order, before the module call.
 */
package com.solderia.hater.di2;

import com.solderia.hater.services.auth.ActivityAuthService;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.TokenService;
import com.solderia.hater.services.auth.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthRepositoryFactory implements Factory<ActivityAuthService> {
  private final ServicesModule module;
  
  private final Provider<TokenService> authApiProvider;
  
  private final Provider<UserService> accountKitApiProvider;
  
  private final Provider<AnalyticsTracker> accountRepositoryProvider;
  
  public AuthRepositoryFactory(ServicesModule module,
      Provider<TokenService> authApiProvider,
      Provider<UserService> accountKitApiProvider,
      Provider<AnalyticsTracker> accountRepositoryProvider) {
    this.module = module;
    this.authApiProvider = authApiProvider;
    this.accountKitApiProvider = accountKitApiProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }
  
  @Override
  public ActivityAuthService get() {
    return provide(module, authApiProvider, accountKitApiProvider, accountRepositoryProvider);
  }
  
  public static ActivityAuthService provide(ServicesModule module,
      Provider<TokenService> authApiProvider, Provider<UserService> accountKitApiProvider,
      Provider<AnalyticsTracker> accountRepositoryProvider) {
    // Resolving the AnalyticsTracker here pulls in a SessionManager through
    // AccountRepositoryFactory, so building this service also builds that chain.
    return provideAuthRepository(module, authApiProvider.get(), accountKitApiProvider.get(), accountRepositoryProvider.get());
  }
  
  public static AuthRepositoryFactory create(ServicesModule module,
      Provider<TokenService> authApiProvider, Provider<UserService> accountKitApiProvider,
      Provider<AnalyticsTracker> accountRepositoryProvider) {
    return new AuthRepositoryFactory(module, authApiProvider, accountKitApiProvider, accountRepositoryProvider);
  }
  
  public static ActivityAuthService provideAuthRepository(ServicesModule instance,
      TokenService authService, UserService api, AnalyticsTracker analytics) {
    // Preconditions.checkNotNull throws instead of passing a null service on to callers.
    return Preconditions.checkNotNull(instance.provideAuthRepository(authService, api, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

}
