/*
 * Supplies a PictureService by resolving a ListCallbackService and a FileService and passing them
 * to ServicesModule.provideSessionManager. Those two types are the ones DeviceInfoFactory and
 * SessionStoreFactory produce. Each get() resolves both again and asks the module for a new
 * PictureService.
 */
package com.solderia.hater.di2;

import com.solderia.hater.services.PictureService;
import com.solderia.hater.services.auth.FileService;
import com.solderia.hater.services.auth.ListCallbackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<PictureService> {
  private final ServicesModule module;
  
  private final Provider<ListCallbackService> deviceInfoProvider;
  
  private final Provider<FileService> sessionStoreProvider;
  
  public SessionManagerFactory(ServicesModule module,
      Provider<ListCallbackService> deviceInfoProvider,
      Provider<FileService> sessionStoreProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }
  
  @Override
  public PictureService get() {
    return provide(module, deviceInfoProvider, sessionStoreProvider);
  }
  
  public static PictureService provide(ServicesModule module,
      Provider<ListCallbackService> deviceInfoProvider,
      Provider<FileService> sessionStoreProvider) {
    // The album listing service is resolved before the file service. If either provider throws,
    // the module is never called.
    return provideSessionManager(module, deviceInfoProvider.get(), sessionStoreProvider.get());
  }
  
  public static SessionManagerFactory create(ServicesModule module,
      Provider<ListCallbackService> deviceInfoProvider,
      Provider<FileService> sessionStoreProvider) {
    return new SessionManagerFactory(module, deviceInfoProvider, sessionStoreProvider);
  }
  
  public static PictureService provideSessionManager(ServicesModule instance,
      ListCallbackService albumService, FileService service) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideSessionManager(albumService, service), "Cannot return null from a non-@Nullable @Provides method");
  }

}
