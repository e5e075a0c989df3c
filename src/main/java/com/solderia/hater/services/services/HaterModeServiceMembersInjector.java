package com.solderia.hater.services.services;

import com.solderia.hater.network.interfaces.IHaterAPI;

import dagger.MembersInjector;

/**
 * Writes haterApi directly, so that field cannot be private.
 */
public final class HaterModeServiceMembersInjector implements MembersInjector<HaterModeService> {
  public static void injectHaterApi(
      HaterModeService instance, IHaterAPI haterApi) {
    instance.haterApi = haterApi;
  }
}
