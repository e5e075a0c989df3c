/*
 * Supplies a MediaSearchService by resolving IHaterAPI from its provider and passing it to
 * ServicesModule.provideProfileApi, which wraps it in a GifService. Each get() repeats both steps,
 * so nothing is cached at this level.
 */
package com.solderia.hater.di2;

import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.auth.MediaSearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileApiFactory implements Factory<MediaSearchService> {
  private ServicesModule module;
  
  private Provider<IHaterAPI> apiProvider;
  
  public ProfileApiFactory(ServicesModule module, Provider<IHaterAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }
  
  @Override
  public MediaSearchService get() {
    return provide(module, apiProvider);
  }
  
  public static MediaSearchService provide(ServicesModule module, Provider<IHaterAPI> apiProvider) {
    return provideProfileApi(module, apiProvider.get());
  }
  
  public static MediaSearchService provideProfileApi(ServicesModule instance, IHaterAPI api) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProfileApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }

}
