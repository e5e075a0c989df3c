/*
 * Produces a CognitoTokenProvider by delegating to AwsServicesModule.provideServiceConfig. An
 * instance holds the module and three providers, and get() passes them to a static helper. That
 * helper resolves the Application and SessionManager immediately. It wraps the TokenService
 * provider in a DoubleCheck lazy, so no TokenService is built until the token provider first reads
 * it. Unlike the interceptor factory, every method here takes the token service before the session
 * manager.
 */
package com.solderia.hater.di2;

import android.app.Application;

import com.solderia.hater.services.CognitoTokenProvider;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.TokenService;

import javax.inject.Provider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("ALL")
public final class ServiceConfigFactory implements Factory<CognitoTokenProvider> {
  private final AwsServicesModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Kept as a provider and wrapped lazily on each get(), never resolved here.
   */
  private final Provider<TokenService> authProvider;

  private final Provider<SessionManager> userProvider;

  public ServiceConfigFactory(
      AwsServicesModule module,
      Provider<Application> applicationProvider,
      Provider<TokenService> authProvider,
      Provider<SessionManager> userProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.authProvider = authProvider;
    this.userProvider = userProvider;
  }

  @Override
  public CognitoTokenProvider get() {
    // Each call yields a new CognitoTokenProvider, because the module method constructs one every
    // time.
    return proxyProvideServiceConfigFromProviders(
        module, applicationProvider, authProvider, userProvider);
  }

  public static CognitoTokenProvider proxyProvideServiceConfigFromProviders(
      AwsServicesModule instance,
      Provider<Application> applicationProvider,
      Provider<TokenService> authProvider,
      Provider<SessionManager> userProvider) {
    // Argument order must match provideServiceConfig: application, then lazy token service, then
    // session manager.
    return proxyProvideServiceConfig(
        instance,
        applicationProvider.get(),
        DoubleCheck.lazy(authProvider),
        userProvider.get());
  }

  /**
   * Same as calling the constructor, with the token provider before the session provider.
   */
  public static ServiceConfigFactory create(
      AwsServicesModule module,
      Provider<Application> applicationProvider,
      Provider<TokenService> authProvider,
      Provider<SessionManager> userProvider) {
    return new ServiceConfigFactory(
        module,
        applicationProvider,
        authProvider,
        userProvider);
  }

  public static CognitoTokenProvider proxyProvideServiceConfig(
      AwsServicesModule instance,
      Application application,
      Lazy<TokenService> auth,
      SessionManager userProvider) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideServiceConfig(application, auth, userProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
