/*
 * Builds the injector for one SendMessageDialog. The dialog must be seeded, non-null, before
 * build, which returns a SendMessageDialogSubcomponentImpl over this builder's DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.SendMessageDialogSubcomponentFactory;
import com.solderia.hater.ui.dialogs.SendMessageDialog;
import dagger.internal.Preconditions;

final class SendMessageDialogSubcomponentBuilder
        extends com.solderia.hater.di2.SendMessageDialogSubcomponentBuilder {
    final DaggerAppComponent component;
    /**
     * Null until seedInstance; kept only for the check in build.
     */
    private SendMessageDialog dialog;

    SendMessageDialogSubcomponentBuilder(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public SendMessageDialogSubcomponentFactory build() {
        // An unseeded build throws IllegalStateException naming SendMessageDialog.
        if (dialog == null) {
            throw new IllegalStateException(
                    SendMessageDialog.class.getCanonicalName() + " must be set");
        }
        return new SendMessageDialogSubcomponentImpl(component, this);
    }

    @Override
    public void seedInstance(SendMessageDialog dialogInstance) {
        // Preconditions.checkNotNull throws on a null dialog before assignment.
        dialog = Preconditions.checkNotNull(dialogInstance);
    }
}
