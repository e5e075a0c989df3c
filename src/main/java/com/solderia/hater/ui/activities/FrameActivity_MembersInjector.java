/*
 * Injects a FrameActivity by fetching a SessionManager on each injectMembers call and passing it
 * to the SessionActivity injector.
 */
package com.solderia.hater.ui.activities;

import com.solderia.hater.services.auth.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrameActivity_MembersInjector implements MembersInjector<FrameActivity> {
  private final Provider<SessionManager> sessionServiceProvider;

  public FrameActivity_MembersInjector(Provider<SessionManager> sessionServiceProvider) {  
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<FrameActivity> create(Provider<SessionManager> sessionServiceProvider) {  
      return new FrameActivity_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(FrameActivity instance) {  
    SessionActivity_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
