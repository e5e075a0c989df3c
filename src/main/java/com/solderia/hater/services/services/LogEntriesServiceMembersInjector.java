/*
 * Sets LogEntriesService's userSession field by wrapping the SessionManager provider in
 * DoubleCheck.lazy. The session is therefore fetched on the first get() and that same instance is
 * reused after. The static injectUserSession writes the package-private field directly.
 */
package com.solderia.hater.services.services;

import com.solderia.hater.services.auth.SessionManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class LogEntriesServiceMembersInjector implements MembersInjector<LogEntriesService> {
  private final Provider<SessionManager> userSessionProvider;

  public LogEntriesServiceMembersInjector(Provider<SessionManager> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public void injectMembers(LogEntriesService instance) {
    injectUserSession(instance, DoubleCheck.lazy(userSessionProvider));
  }

  public static void injectUserSession(
      LogEntriesService instance, Lazy<SessionManager> userSession) {
    instance.userSession = userSession;
  }
}
