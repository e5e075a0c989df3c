/*
 * Sets DaterModeService's package-private haterApi from its provider when injectMembers runs. The
 * static injectHaterApi writes the field directly, which is why that field is not private.
 */
package com.solderia.hater.services.services;

import com.solderia.hater.network.interfaces.IHaterAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaterModeServiceMembersInjector implements MembersInjector<DaterModeService> {
  private final Provider<IHaterAPI> haterApiProvider;

  public DaterModeServiceMembersInjector(Provider<IHaterAPI> haterApiProvider) {
    this.haterApiProvider = haterApiProvider;
  }

  @Override
  public void injectMembers(DaterModeService instance) {
    injectHaterApi(instance, haterApiProvider.get());
  }

  public static void injectHaterApi(
      DaterModeService instance, IHaterAPI haterApi) {
    instance.haterApi = haterApi;
  }
}
