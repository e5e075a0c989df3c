/*
 * Supplies the HttpLoggingInterceptor from NetworkModule.provideLoggingInterceptor with no
 * dependencies. OkHttpClientFactory consumes this type through its loggingInterceptorProvider.
 */
package com.solderia.hater.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;
  
  public LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }
  
  @Override
  public HttpLoggingInterceptor get() {
    return provide(module);
  }
  
  public static HttpLoggingInterceptor provide(NetworkModule module) {
    return provideLoggingInterceptor(module);
  }
  
  public static LoggingInterceptorFactory create(NetworkModule module) {
    return new LoggingInterceptorFactory(module);
  }
  
  public static HttpLoggingInterceptor provideLoggingInterceptor(
      NetworkModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
