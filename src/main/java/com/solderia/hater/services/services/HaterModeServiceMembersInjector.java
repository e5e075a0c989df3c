/*
 * Sets HaterModeService's package-private haterApi from its provider when injectMembers runs. The
 * static injectHaterApi writes the field directly, which is why that field is not private.
 */
package com.solderia.hater.services.services;

import com.solderia.hater.network.interfaces.IHaterAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HaterModeServiceMembersInjector implements MembersInjector<HaterModeService> {
  private final Provider<IHaterAPI> haterApiProvider;

  public HaterModeServiceMembersInjector(Provider<IHaterAPI> haterApiProvider) {
    this.haterApiProvider = haterApiProvider;
  }

  @Override
  public void injectMembers(HaterModeService instance) {
    injectHaterApi(instance, haterApiProvider.get());
  }

  public static void injectHaterApi(
      HaterModeService instance, IHaterAPI haterApi) {
    instance.haterApi = haterApi;
  }
}
