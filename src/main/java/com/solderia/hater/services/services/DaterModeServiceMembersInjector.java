package com.solderia.hater.services.services;

import com.solderia.hater.network.interfaces.IHaterAPI;

import dagger.MembersInjector;

/**
 * Writes haterApi directly, so that field cannot be private.
 */
public final class DaterModeServiceMembersInjector implements MembersInjector<DaterModeService> {
  public static void injectHaterApi(
      DaterModeService instance, IHaterAPI haterApi) {
    instance.haterApi = haterApi;
  }
}
