/*
 * Supplies a MessagingService from ServicesModule.provideProfileRepository, which builds a
 * LayerChatService from the Application plus lazy handles to a TokenService and a SessionManager.
 * Only the Application is resolved while the service is built. The other two providers run only
 * when the service first calls get() on its handle. UserRepositoryFactory likewise passes a lazy
 * MessagingService into SessionManager, so neither object resolves the other while it is being
 * constructed.
 */
package com.solderia.hater.di2;

import android.app.Application;

import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.services.auth.TokenService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Factory<MessagingService> {
  private final ServicesModule module;
  
  private final Provider<Application> applicationProvider;
  
  private final Provider<TokenService> authApiProvider;
  
  private final Provider<SessionManager> userRepositoryProvider;
  
  public ProfileRepositoryFactory(ServicesModule module,
      Provider<Application> applicationProvider,
      Provider<TokenService> authApiProvider,
      Provider<SessionManager> userRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.authApiProvider = authApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }
  
  @Override
  public MessagingService get() {
    return provide(module, applicationProvider, authApiProvider, userRepositoryProvider);
  }
  
  public static MessagingService provide(ServicesModule module,
      Provider<Application> applicationProvider,
      Provider<TokenService> authApiProvider,
      Provider<SessionManager> userRepositoryProvider) {
    // DoubleCheck.lazy wraps each provider so that the first get() calls it once and later calls
    // return the same value. New wrappers are made on every provide call, so two MessagingService
    // instances do not share those cached values.
    return provideProfileRepository(module, applicationProvider.get(), DoubleCheck.lazy(authApiProvider), DoubleCheck.lazy(userRepositoryProvider));
  }
  
  public static ProfileRepositoryFactory create(ServicesModule module,
      Provider<Application> applicationProvider,
      Provider<TokenService> authApiProvider,
      Provider<SessionManager> userRepositoryProvider) {
    return new ProfileRepositoryFactory(module, applicationProvider, authApiProvider, userRepositoryProvider);
  }
  
  public static MessagingService provideProfileRepository(ServicesModule instance,
      Application application, Lazy<TokenService> authService,
      Lazy<SessionManager> userService) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProfileRepository(application, authService, userService), "Cannot return null from a non-@Nullable @Provides method");
  }

}
