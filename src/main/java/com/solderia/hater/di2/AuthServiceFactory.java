/*
 * Supplies a SocialAuthService by resolving a TokenService, a UserService, a PasswordlessService
 * and an AnalyticsTracker and passing them to ServicesModule.provideAuthService, which constructs
 * an AccountKitAuthService. get() forwards the stored module and four providers to the static
 * provide, which resolves each provider once per call and then asks the module for a new instance.
 */
package com.solderia.hater.di2;

import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.PasswordlessService;
import com.solderia.hater.services.auth.SocialAuthService;
import com.solderia.hater.services.auth.TokenService;
import com.solderia.hater.services.auth.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthServiceFactory implements Factory<SocialAuthService> {
  private ServicesModule module;
  
  private Provider<TokenService> authApiProvider;
  
  private Provider<UserService> accountKitApiProvider;
  
  private Provider<PasswordlessService> oAuthApiProvider;
  
  private Provider<AnalyticsTracker> accountRepositoryProvider;
  
  public AuthServiceFactory(ServicesModule module, Provider<TokenService> authApiProvider,
      Provider<UserService> accountKitApiProvider, Provider<PasswordlessService> oAuthApiProvider,
      Provider<AnalyticsTracker> accountRepositoryProvider) {
    this.module = module;
    this.authApiProvider = authApiProvider;
    this.accountKitApiProvider = accountKitApiProvider;
    this.oAuthApiProvider = oAuthApiProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }
  
  @Override
  public SocialAuthService get() {
    return provide(module, authApiProvider, accountKitApiProvider, oAuthApiProvider, accountRepositoryProvider);
  }
  
  public static SocialAuthService provide(ServicesModule module,
      Provider<TokenService> authApiProvider, Provider<UserService> accountKitApiProvider,
      Provider<PasswordlessService> oAuthApiProvider,
      Provider<AnalyticsTracker> accountRepositoryProvider) {
    // Providers are resolved left to right. The PasswordlessService is the type OAuthApiFactory
    // produces, so it carries the client values read from Configuration.
    return provideAuthService(module, authApiProvider.get(), accountKitApiProvider.get(), oAuthApiProvider.get(), accountRepositoryProvider.get());
  }
  
  public static SocialAuthService provideAuthService(ServicesModule instance,
      TokenService api, UserService accountKit, PasswordlessService oAuth,
      AnalyticsTracker tracker) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAuthService(api, accountKit, oAuth, tracker), "Cannot return null from a non-@Nullable @Provides method");
  }

}
