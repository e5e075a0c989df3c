package com.solderia.hater.di2;

import com.solderia.hater.ui.dialogs.SendMessageDialog;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for SendMessageDialog, declaring no extra methods.
 */
public interface SendMessageDialogSubcomponentFactory extends AndroidInjector<SendMessageDialog> {

}
