/*
 * Supplies a SessionManager through ServicesModule.provideUserRepository, which constructs a
 * UserSession from the Application plus lazy ActivityAuthService and MessagingService handles. The
 * Application is resolved at once, while the other two providers run only when UserSession first
 * asks for them. Resolving the auth provider eagerly would, through AuthRepositoryFactory's
 * AnalyticsTracker and AccountRepositoryFactory, ask for a SessionManager again. The
 * MessagingService built by ProfileRepositoryFactory also takes a lazy SessionManager in return.
 */
package com.solderia.hater.di2;

import android.app.Application;

import com.solderia.hater.services.auth.ActivityAuthService;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.services.auth.SessionManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<SessionManager> {
  private final ServicesModule module;
  
  private final Provider<Application> applicationProvider;
  
  private final Provider<ActivityAuthService> authRepositoryProvider;
  
  private final Provider<MessagingService> profileRepositoryProvider;
  
  public UserRepositoryFactory(ServicesModule module,
      Provider<Application> applicationProvider,
      Provider<ActivityAuthService> authRepositoryProvider,
      Provider<MessagingService> profileRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }
  
  @Override
  public SessionManager get() {
    return provide(module, applicationProvider, authRepositoryProvider, profileRepositoryProvider);
  }
  
  public static SessionManager provide(ServicesModule module,
      Provider<Application> applicationProvider,
      Provider<ActivityAuthService> authRepositoryProvider,
      Provider<MessagingService> profileRepositoryProvider) {
    // DoubleCheck.lazy calls the wrapped provider at most once, on the first get(), and returns
    // that value afterwards. New wrappers are created on every provide call, so each UserSession
    // caches its own values.
    return provideUserRepository(module, applicationProvider.get(), DoubleCheck.lazy(authRepositoryProvider), DoubleCheck.lazy(profileRepositoryProvider));
  }
  
  public static UserRepositoryFactory create(ServicesModule module,
      Provider<Application> applicationProvider,
      Provider<ActivityAuthService> authRepositoryProvider,
      Provider<MessagingService> profileRepositoryProvider) {
    return new UserRepositoryFactory(module, applicationProvider, authRepositoryProvider, profileRepositoryProvider);
  }
  
  public static SessionManager provideUserRepository(ServicesModule instance,
      Application application, Lazy<ActivityAuthService> authService,
      Lazy<MessagingService> profileService) {
    // Preconditions.checkNotNull rejects a null UserSession with a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.provideUserRepository(application, authService, profileService), "Cannot return null from a non-@Nullable @Provides method");
  }

}
