/*
 * Fills the two package-private fields of BackgroundRequestService. injectMembers gets haterApi
 * from its provider straight away. It wraps the SessionManager provider in DoubleCheck.lazy, so
 * the session is fetched on the first get() and that same object is reused after. The static
 * inject methods write the fields directly, which is why those fields are not private.
 */
package com.solderia.hater.services.services;

import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.auth.SessionManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BackgroundRequestServiceMembersInjector implements MembersInjector<BackgroundRequestService> {
  private final Provider<IHaterAPI> haterApiProvider;
  private final Provider<SessionManager> userSessionProvider;

  public BackgroundRequestServiceMembersInjector(
      Provider<IHaterAPI> haterApiProvider, Provider<SessionManager> userSessionProvider) {
    this.haterApiProvider = haterApiProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public void injectMembers(BackgroundRequestService instance) {
    injectHaterApi(instance, haterApiProvider.get());
    injectUserSession(instance, DoubleCheck.lazy(userSessionProvider));
  }

  public static void injectHaterApi(
      BackgroundRequestService instance, IHaterAPI haterApi) {
    instance.haterApi = haterApi;
  }

  public static void injectUserSession(
      BackgroundRequestService instance, Lazy<SessionManager> userSession) {
    instance.userSession = userSession;
  }
}
