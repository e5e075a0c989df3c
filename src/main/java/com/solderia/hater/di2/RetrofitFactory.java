/*
 * Supplies the Retrofit instance from NetworkModule.provideRetrofit, given the Application and an
 * OkHttpClient, the type OkHttpClientFactory produces. get() resolves both providers on each call,
 * the Application first. HaterApiFactory then turns the null-checked result into IHaterAPI.
 */
package com.solderia.hater.di2;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;
  
  private final Provider<Application> applicationProvider;
  
  private final Provider<OkHttpClient> okHttpClientProvider;
  
  public RetrofitFactory(NetworkModule module, Provider<Application> applicationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }
  
  @Override
  public Retrofit get() {
    return provide(module, applicationProvider, okHttpClientProvider);
  }
  
  public static Retrofit provide(NetworkModule module, Provider<Application> applicationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Both dependencies are resolved before the module runs, so a provider failure leaves no
    // partial Retrofit.
    return provideRetrofit(module, applicationProvider.get(), okHttpClientProvider.get());
  }
  
  public static RetrofitFactory create(NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitFactory(module, applicationProvider, okHttpClientProvider);
  }
  
  public static Retrofit provideRetrofit(NetworkModule instance, Application application,
      OkHttpClient okHttpClient) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRetrofit(application, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

}
