/*
 * Supplies an AnalyticsTracker by resolving an Application and a SessionManager from their
 * providers and passing both to ServicesModule.provideAccountRepository, which builds an
 * AnalyticsService. get() hands the stored module and providers to the static provide, so both
 * providers are resolved again on every call and nothing is cached at this level.
 */
package com.solderia.hater.di2;

import android.app.Application;

import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountRepositoryFactory implements Factory<AnalyticsTracker> {
  private final ServicesModule module;
  
  private final Provider<Application> applicationProvider;
  
  private final Provider<SessionManager> userRepositoryProvider;
  
  public AccountRepositoryFactory(ServicesModule module,
      Provider<Application> applicationProvider,
      Provider<SessionManager> userRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }
  
  @Override
  public AnalyticsTracker get() {
    return provide(module, applicationProvider, userRepositoryProvider);
  }
  
  public static AnalyticsTracker provide(ServicesModule module,
      Provider<Application> applicationProvider,
      Provider<SessionManager> userRepositoryProvider) {
    // The Application is resolved before the SessionManager, and both are resolved before the
    // module runs, so a failing provider stops the call before any AnalyticsService is built.
    return provideAccountRepository(module, applicationProvider.get(), userRepositoryProvider.get());
  }
  
  public static AccountRepositoryFactory create(ServicesModule module,
      Provider<Application> applicationProvider,
      Provider<SessionManager> userRepositoryProvider) {
    return new AccountRepositoryFactory(module, applicationProvider, userRepositoryProvider);
  }
  
  public static AnalyticsTracker provideAccountRepository(ServicesModule instance,
      Application application, SessionManager service) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideAccountRepository(application, service), "Cannot return null from a non-@Nullable @Provides method");
  }

}
