/*
 * Supplies the OkHttpClient by resolving an HttpLoggingInterceptor and an APIRequestInterceptor
 * and handing both to NetworkModule.provideOkHttpClient. It is the middle step of the network
 * chain in this package: LoggingInterceptorFactory produces its logging input, RetrofitFactory
 * takes an OkHttpClient, and HaterApiFactory turns the Retrofit into the IHaterAPI that the
 * service factories consume. Each get() resolves both interceptors and asks the module for a
 * client again.
 */
package com.solderia.hater.di2;

import com.solderia.hater.network.api.APIRequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
  
  private final Provider<APIRequestInterceptor> requestInterceptorProvider;
  
  public OkHttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<APIRequestInterceptor> requestInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
  }
  
  @Override
  public OkHttpClient get() {
    return provide(module, loggingInterceptorProvider, requestInterceptorProvider);
  }
  
  public static OkHttpClient provide(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<APIRequestInterceptor> requestInterceptorProvider) {
    // The logging interceptor is resolved before the request interceptor. Both must be available
    // before the module can assemble the client.
    return provideOkHttpClient(module, loggingInterceptorProvider.get(), requestInterceptorProvider.get());
  }
  
  public static OkHttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<APIRequestInterceptor> requestInterceptorProvider) {
    return new OkHttpClientFactory(module, loggingInterceptorProvider, requestInterceptorProvider);
  }
  
  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor,
      APIRequestInterceptor requestInterceptor) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(loggingInterceptor, requestInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

}
