/*
 * Supplies a ListCallbackService that needs no dependencies: get() and provide both end in
 * ServicesModule.provideDeviceInfo, which constructs a new FacebookAlbumService on each call.
 */
package com.solderia.hater.di2;

import com.solderia.hater.services.auth.ListCallbackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceInfoFactory implements Factory<ListCallbackService> {
  private final ServicesModule module;
  
  public DeviceInfoFactory(ServicesModule module) {
    this.module = module;
  }
  
  @Override
  public ListCallbackService get() {
    return provide(module);
  }
  
  public static ListCallbackService provide(ServicesModule module) {
    return provideDeviceInfo(module);
  }
  
  public static DeviceInfoFactory create(ServicesModule module) {
    return new DeviceInfoFactory(module);
  }
  
  public static ListCallbackService provideDeviceInfo(ServicesModule instance) {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideDeviceInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
