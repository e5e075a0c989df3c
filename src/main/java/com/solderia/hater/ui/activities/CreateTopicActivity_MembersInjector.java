/*
 * Injects a CreateTopicActivity by fetching a SessionManager on each injectMembers call and
 * handing it to the SessionActivity injector.
 */
package com.solderia.hater.ui.activities;

import com.solderia.hater.services.auth.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateTopicActivity_MembersInjector implements MembersInjector<CreateTopicActivity> {
  private final Provider<SessionManager> sessionServiceProvider;

  public CreateTopicActivity_MembersInjector(Provider<SessionManager> sessionServiceProvider) {  
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<CreateTopicActivity> create(Provider<SessionManager> sessionServiceProvider) {  
      return new CreateTopicActivity_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(CreateTopicActivity instance) {  
    SessionActivity_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
