/*
 * Dagger members injector that fills GlobalState's package-private appService field. injectMembers
 * asks the provider for a PushService on each call, and the static injectAppService performs the
 * plain field write.
 */
package com.solderia.hater;

import com.solderia.hater.services.auth.PushService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GlobalStateMembersInjector implements MembersInjector<GlobalState> {
  private final Provider<PushService> appServiceProvider;

  public GlobalStateMembersInjector(Provider<PushService> appServiceProvider) {
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public void injectMembers(GlobalState instance) {
    injectAppService(instance, appServiceProvider.get());
  }

  public static void injectAppService(GlobalState instance, PushService appService) {
    instance.appService = appService;
  }
}
