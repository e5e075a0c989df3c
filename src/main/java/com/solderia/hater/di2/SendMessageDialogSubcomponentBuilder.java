package com.solderia.hater.di2;

import com.solderia.hater.ui.dialogs.SendMessageDialog;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to SendMessageDialog, adding no members of its own.
 */
public abstract class SendMessageDialogSubcomponentBuilder extends AndroidInjector.Builder<SendMessageDialog> {

}
