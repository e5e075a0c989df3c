/*
 * Dagger members injector for SingleHaterModeActivity. injectMembers takes one SessionManager from
 * the provider and hands it to SessionActivity_MembersInjector, which sets the only field this
 * activity receives.
 */
package com.solderia.hater.ui.activities;

import com.solderia.hater.services.auth.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleHaterModeActivity_MembersInjector implements MembersInjector<SingleHaterModeActivity> {
  private final Provider<SessionManager> sessionServiceProvider;

  public SingleHaterModeActivity_MembersInjector(Provider<SessionManager> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<SingleHaterModeActivity> create(Provider<SessionManager> sessionServiceProvider) {
    return new com.solderia.hater.ui.activities.SingleHaterModeActivity_MembersInjector(sessionServiceProvider);
  }

  public void injectMembers(SingleHaterModeActivity singleHaterModeActivity) {
    // Provider.get() runs on every injection, so the binding's scope decides whether activities
    // share one SessionManager.
    com.solderia.hater.ui.activities.SessionActivity_MembersInjector.injectSessionService(singleHaterModeActivity, this.sessionServiceProvider.get());
  }
}
