package com.solderia.hater;

import com.solderia.hater.services.auth.PushService;

import dagger.b;

public final class GlobalStateMembersInjector implements b<GlobalState> {
  /**
   * Writes the field directly, so GlobalState.appService must not become private.
   */
  public static void injectAppService(GlobalState instance, PushService appService) {
    instance.appService = appService;
  }
}
