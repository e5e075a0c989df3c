/*
 * Dagger members injector for UserMatchActivity. Its only work is passing a SessionManager from
 * the provider to SessionActivity_MembersInjector, which sets the session field this activity
 * gets.
 */
package com.solderia.hater.ui.activities;

import com.solderia.hater.services.auth.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserMatchActivity_MembersInjector implements MembersInjector<UserMatchActivity> {
  private final Provider<SessionManager> sessionServiceProvider;

  public UserMatchActivity_MembersInjector(Provider<SessionManager> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<UserMatchActivity> create(Provider<SessionManager> sessionServiceProvider) {
    return new com.solderia.hater.ui.activities.UserMatchActivity_MembersInjector(sessionServiceProvider);
  }

  public void injectMembers(UserMatchActivity userMatchActivity) {
    // get() is called again each time an activity instance is injected, including a recreated one.
    com.solderia.hater.ui.activities.SessionActivity_MembersInjector.injectSessionService(userMatchActivity, this.sessionServiceProvider.get());
  }
}
