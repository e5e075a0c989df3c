/*
 * Supplies the IHaterAPI by resolving a Retrofit and passing it to NetworkModule.provideHaterApi.
 * The roles of the two static helpers are swapped compared with the sibling factories:
 * provideHaterApi takes the Provider and resolves it, while provide takes the resolved Retrofit
 * and makes the null-checked module call.
 */
package com.solderia.hater.di2;

import com.solderia.hater.network.interfaces.IHaterAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HaterApiFactory implements Factory<IHaterAPI> {
  private final NetworkModule module;
  
  private final Provider<Retrofit> retrofitProvider;
  
  public HaterApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }
  
  @Override
  public IHaterAPI get() {
    return provideHaterApi(module, retrofitProvider);
  }
  
  public static IHaterAPI provideHaterApi(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // Retrofit is resolved on every call, so whether callers share one instance depends on the
    // provider.
    return provide(module, retrofitProvider.get());
  }
  
  public static HaterApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new HaterApiFactory(module, retrofitProvider);
  }
  
  public static IHaterAPI provide(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideHaterApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

}
