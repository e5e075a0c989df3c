/*
 * Fills the SessionManager field of a SendMessageDialog from a Provider, carrying out the field
 * injection that the dialog's @Inject field declares.
 */
package com.solderia.hater.ui.dialogs;

import com.solderia.hater.services.auth.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendMessageDialog_MembersInjector implements MembersInjector<SendMessageDialog> {
  private final Provider<SessionManager> sessionServiceProvider;

  public SendMessageDialog_MembersInjector(Provider<SessionManager> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<SendMessageDialog> create(Provider<SessionManager> sessionServiceProvider) {
    return new SendMessageDialog_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(SendMessageDialog instance) {
    // The provider is asked for an instance on every injectMembers call, so whether instances are
    // shared depends on how the provider is scoped.
    injectSessionService(instance, sessionServiceProvider.get());
  }

  public static void injectSessionService(SendMessageDialog instance, SessionManager sessionService) {
    // Assigns the package-private field directly, which requires this class to live in the
    // dialog's package.
    instance.sessionService = sessionService;
  }
}
