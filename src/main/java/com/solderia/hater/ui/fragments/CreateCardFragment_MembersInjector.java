/*
 * Writes CreateCardFragment's package-private sessionService field from a Provider held since
 * construction; onSendClick later reads that field for the current user.
 */
package com.solderia.hater.ui.fragments;

import com.solderia.hater.services.auth.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateCardFragment_MembersInjector implements MembersInjector<CreateCardFragment> {
  private final Provider<SessionManager> sessionServiceProvider;

  public CreateCardFragment_MembersInjector(Provider<SessionManager> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<CreateCardFragment> create(
      Provider<SessionManager> sessionServiceProvider) {
    return new CreateCardFragment_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(CreateCardFragment instance) {
    // Asks the provider once per injection; whether that yields a shared or a new instance depends
    // on the provider's binding.
    injectSessionService(instance, sessionServiceProvider.get());
  }

  public static void injectSessionService(
      CreateCardFragment instance, SessionManager sessionService) {
    instance.sessionService = sessionService;
  }
}
