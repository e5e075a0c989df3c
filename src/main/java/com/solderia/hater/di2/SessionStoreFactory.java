/*
 * Supplies a FileService by resolving an S3Uploader and passing it to
 * ServicesModule.provideSessionStore, which wraps it in an UploadService. The uploader comes from
 * whatever binding backs sessionCacheProvider; this factory only forwards it and resolves it again
 * on every get().
 */
package com.solderia.hater.di2;

import com.solderia.hater.services.S3Uploader;
import com.solderia.hater.services.auth.FileService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionStoreFactory implements Factory<FileService> {
  private final ServicesModule module;
  
  private final Provider<S3Uploader> sessionCacheProvider;
  
  public SessionStoreFactory(ServicesModule module,
      Provider<S3Uploader> sessionCacheProvider) {
    this.module = module;
    this.sessionCacheProvider = sessionCacheProvider;
  }
  
  @Override
  public FileService get() {
    return provide(module, sessionCacheProvider);
  }
  
  public static FileService provide(ServicesModule module,
      Provider<S3Uploader> sessionCacheProvider) {
    // The uploader is resolved before the module call, so the module always receives a concrete
    // instance rather than a provider.
    return provideSessionStore(module, sessionCacheProvider.get());
  }
  
  public static SessionStoreFactory create(ServicesModule module,
      Provider<S3Uploader> sessionCacheProvider) {
    return new SessionStoreFactory(module, sessionCacheProvider);
  }
  
  public static FileService provideSessionStore(ServicesModule instance,
      S3Uploader cache) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSessionStore(cache), "Cannot return null from a non-@Nullable @Provides method");
  }

}
