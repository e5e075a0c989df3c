package com.solderia.hater.services.services;

import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.auth.SessionManager;

import dagger.Lazy;
import dagger.MembersInjector;

/**
 * Assigns the fields directly, which is why haterApi and userSession are package-private in
 * BackgroundRequestService.
 */
public final class BackgroundRequestServiceMembersInjector implements MembersInjector<BackgroundRequestService> {
  public static void injectHaterApi(
      BackgroundRequestService instance, IHaterAPI haterApi) {
    instance.haterApi = haterApi;
  }

  public static void injectUserSession(
      BackgroundRequestService instance, Lazy<SessionManager> userSession) {
    // With Lazy, SessionManager is not obtained until the first get().
    instance.userSession = userSession;
  }
}
