/*
 * Supplies ChatConversationActivity's dependencies. Each injectMembers call fetches a
 * SessionManager from the provider and hands it to the SessionActivity injector, which sets the
 * inherited session field; this activity adds no injected fields of its own.
 */
package com.solderia.hater.ui.activities;

import com.solderia.hater.services.auth.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatConversationActivity_MembersInjector implements MembersInjector<ChatConversationActivity> {
  private final Provider<SessionManager> sessionServiceProvider;

  public ChatConversationActivity_MembersInjector(Provider<SessionManager> sessionServiceProvider) {  
    this.sessionServiceProvider = sessionServiceProvider;
  }

  /**
   * Static factory that the dependency graph calls with the session provider.
   */
  public static MembersInjector<ChatConversationActivity> create(Provider<SessionManager> sessionServiceProvider) {  
      return new ChatConversationActivity_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(ChatConversationActivity instance) {  
    SessionActivity_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
