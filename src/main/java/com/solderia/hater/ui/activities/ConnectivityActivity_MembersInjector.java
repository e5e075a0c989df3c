/*
 * Injects a ConnectivityActivity by fetching a SessionManager on each injectMembers call and
 * passing it to the SessionActivity injector.
 */
package com.solderia.hater.ui.activities;

import com.solderia.hater.services.auth.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectivityActivity_MembersInjector implements MembersInjector<ConnectivityActivity> {
  private final Provider<SessionManager> sessionServiceProvider;

  public ConnectivityActivity_MembersInjector(Provider<SessionManager> sessionServiceProvider) {  
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<ConnectivityActivity> create(Provider<SessionManager> sessionServiceProvider) {  
      return new ConnectivityActivity_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(ConnectivityActivity instance) {  
    SessionActivity_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
