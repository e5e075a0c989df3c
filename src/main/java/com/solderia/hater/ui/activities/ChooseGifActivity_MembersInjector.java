/*
 * Injects a ChooseGifActivity by fetching a SessionManager on each injectMembers call and passing
 * it to the SessionActivity injector, which fills the inherited session field.
 */
package com.solderia.hater.ui.activities;

import com.solderia.hater.services.auth.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseGifActivity_MembersInjector implements MembersInjector<ChooseGifActivity> {
  private final Provider<SessionManager> sessionServiceProvider;

  public ChooseGifActivity_MembersInjector(Provider<SessionManager> sessionServiceProvider) {  
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<ChooseGifActivity> create(Provider<SessionManager> sessionServiceProvider) {  
      return new ChooseGifActivity_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(ChooseGifActivity instance) {  
    SessionActivity_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
