/*
 * Gives a SendMessageDialog its session service from the shared DaggerAppComponent; inject
 * forwards to injectMembers, which sets the field and returns the same dialog.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.SendMessageDialogSubcomponentFactory;
import com.solderia.hater.ui.dialogs.SendMessageDialog;
import com.solderia.hater.ui.dialogs.SendMessageDialog_MembersInjector;

final class SendMessageDialogSubcomponentImpl
        implements SendMessageDialogSubcomponentFactory {
    final DaggerAppComponent component;

    SendMessageDialogSubcomponentImpl(
            DaggerAppComponent componentParam,
            SendMessageDialogSubcomponentBuilder builder) {
        this.component = componentParam;
    }

    private SendMessageDialog injectMembers(SendMessageDialog instance) {
        // The dialog's own injector takes one sessionManagerProvider.get per inject call.
        SendMessageDialog_MembersInjector.injectSessionService(
                instance, component.sessionManagerProvider.get());
        return instance;
    }

    @Override
    public void inject(SendMessageDialog sendMessageDialog) {
        injectMembers(sendMessageDialog);
    }
}
