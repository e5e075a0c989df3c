/*
 * Base for dialogs that must tell a button-driven close apart from any other. Subclasses call
 * setManualDismiss(true) before closing, and each dismissal hands the flag to onDismiss(boolean).
 */
package com.solderia.hater.ui.dialogs;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

public abstract class ManualDismissDialog extends DialogFragment {

    private boolean manualDismiss;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        onDismiss(manualDismiss);
    }

    protected abstract void onDismiss(boolean manualDismiss);
    protected void setManualDismiss(boolean manualDismiss) { this.manualDismiss = manualDismiss; }
}
