package com.solderia.hater.services.services;

import com.solderia.hater.services.auth.SessionManager;

import dagger.Lazy;
import dagger.MembersInjector;

public final class LogEntriesServiceMembersInjector implements MembersInjector<LogEntriesService> {
  /**
   * Lazy defers SessionManager until formatLogLine first calls get().
   */
  public static void injectUserSession(
      LogEntriesService instance, Lazy<SessionManager> userSession) {
    instance.userSession = userSession;
  }
}
