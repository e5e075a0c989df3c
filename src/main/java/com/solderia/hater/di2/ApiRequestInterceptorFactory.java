/*
 * Builds an APIRequestInterceptor on demand by delegating to
 * NetworkModule.provideApiRequestInterceptor. An instance holds the module and three providers,
 * and get() passes them to a static helper. That helper resolves the Application and
 * SessionManager at once. It wraps the TokenService provider in a DoubleCheck lazy instead, so the
 * token service is created only when the interceptor first asks for it. The innermost helper
 * rejects a null result from the module.
 */
package com.solderia.hater.di2;

import android.app.Application;

import com.solderia.hater.network.api.APIRequestInterceptor;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.TokenService;

import javax.inject.Provider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("ALL")
public final class ApiRequestInterceptorFactory implements Factory<APIRequestInterceptor> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SessionManager> userProvider;

  /**
   * Never resolved directly; each get() wraps it in a fresh lazy handle.
   */
  private final Provider<TokenService> authProvider;

  public ApiRequestInterceptorFactory(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<SessionManager> userProvider,
      Provider<TokenService> authProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.authProvider = authProvider;
  }

  @Override
  public APIRequestInterceptor get() {
    // Each call yields a new interceptor, because the module method constructs one every time.
    return proxyProvideApiRequestInterceptorFromProviders(
        module, applicationProvider, userProvider, authProvider);
  }

  public static APIRequestInterceptor proxyProvideApiRequestInterceptorFromProviders(
      NetworkModule instance,
      Provider<Application> applicationProvider,
      Provider<SessionManager> userProvider,
      Provider<TokenService> authProvider) {
    // DoubleCheck.lazy keeps the first TokenService it obtains, so repeated reads of the Lazy give
    // the interceptor the same instance.
    return proxyProvideApiRequestInterceptor(
        instance,
        applicationProvider.get(),
        userProvider.get(),
        DoubleCheck.lazy(authProvider));
  }

  /**
   * Same as calling the constructor; takes the providers in the same order.
   */
  public static ApiRequestInterceptorFactory create(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<SessionManager> userProvider,
      Provider<TokenService> authProvider) {
    return new ApiRequestInterceptorFactory(
        module,
        applicationProvider,
        userProvider,
        authProvider);
  }

  public static APIRequestInterceptor proxyProvideApiRequestInterceptor(
      NetworkModule instance,
      Application application,
      SessionManager userManager,
      Lazy<TokenService> auth) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideApiRequestInterceptor(application, userManager, auth), "Cannot return null from a non-@Nullable @Provides method");
  }
}
