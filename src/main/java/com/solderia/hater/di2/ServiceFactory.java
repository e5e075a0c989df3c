/*
 * Dagger Factory for UserService. Each get call takes the IHaterAPI from its Provider and passes
 * it to ServicesModule.provideAccountKitApi through the static helpers. The result is
 * null-checked, so a null return throws a NullPointerException with the given message.
 */
package com.solderia.hater.di2;

import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.auth.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<UserService> {
  private final ServicesModule serviceModule;

  /**
   * The factory does not hold the API instance; this Provider is asked again on every get.
   */
  private final Provider<IHaterAPI> apiProvider;

  public ServiceFactory(ServicesModule serviceModule, Provider<IHaterAPI> apiProvider) {
    this.serviceModule = serviceModule;
    this.apiProvider = apiProvider;
  }

  @Override
  public UserService get() {
    return provideInstance(serviceModule, apiProvider);
  }

  public static UserService provideInstance(ServicesModule instance, Provider<IHaterAPI> apiProvider) {
    return provideService(instance, apiProvider.get());
  }

  public static ServiceFactory create(
      ServicesModule serviceModule, Provider<IHaterAPI> apiProvider) {
    return new ServiceFactory(serviceModule, apiProvider);
  }

  /**
   * Usable directly when an IHaterAPI is already at hand, skipping the Provider.
   */
  public static UserService provideService(ServicesModule instance, IHaterAPI api) {
    return Preconditions.checkNotNull(instance.provideAccountKitApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
