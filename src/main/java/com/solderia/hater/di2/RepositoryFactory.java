/*
 * Dagger Factory for PushService. On each get call it takes an Application, an AnalyticsTracker
 * and a SessionManager from their Providers and passes them, with the ServicesModule, to
 * provideSyncService. The result is null-checked, so a module that returns null fails with a
 * NullPointerException carrying the stated message rather than handing null to the consumer.
 * create and the static helpers give the same path without holding a factory instance, either from
 * Providers or from values already fetched.
 */
package com.solderia.hater.di2;

import android.app.Application;

import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.PushService;
import com.solderia.hater.services.auth.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<PushService> {
  private final ServicesModule serviceModule;
  private final Provider<Application> application;

  /**
   * Despite its name, this supplies the AnalyticsTracker passed as the second module argument.
   */
  private final Provider<AnalyticsTracker> answerRepository;

  /**
   * Despite its name, this supplies the SessionManager passed as the third module argument.
   */
  private final Provider<SessionManager> userPreferences;

  public RepositoryFactory(ServicesModule serviceModule,
                           Provider<Application> application,
                           Provider<AnalyticsTracker> answerRepository,
                           Provider<SessionManager> userPreferences) {
    this.serviceModule = serviceModule;
    this.application = application;
    this.answerRepository = answerRepository;
    this.userPreferences = userPreferences;
  }

  @Override
  public PushService get() {
    // Nothing is cached, so repeated get calls run the whole chain again.
    return provideInstance(serviceModule, application, answerRepository, userPreferences);
  }

  public static PushService provideInstance(ServicesModule instance,
                                            Provider<Application> application,
                                            Provider<AnalyticsTracker> answerRepository,
                                            Provider<SessionManager> userPreferences) {
    // Java evaluates arguments left to right, so the providers are queried in the order
    // application, tracker, session manager on every call.
    return provideRepository(instance, application.get(), answerRepository.get(), userPreferences.get());
  }

  public static RepositoryFactory create(ServicesModule serviceModule,
                         Provider<Application> application,
                         Provider<AnalyticsTracker> answerRepository,
                         Provider<SessionManager> userPreferences) {
    return new RepositoryFactory(serviceModule, application, answerRepository, userPreferences);
  }

  public static PushService provideRepository(ServicesModule instance,
                                              Application application,
                                              AnalyticsTracker answerRepository,
                                              SessionManager userPreferences) {
    // The module method called is provideSyncService, although this helper is named
    // provideRepository.
    return Preconditions.checkNotNull(instance.provideSyncService(application, answerRepository, userPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
