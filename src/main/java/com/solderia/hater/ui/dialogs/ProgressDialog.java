/*
 * Shows a progress dialog that blocks the user, titled with the given message and built on the
 * dialog_progress_bar layout. Cancelling is switched off both on the fragment and on the built
 * AlertDialog. Back presses and outside touches therefore leave it open, and only code can dismiss
 * it.
 */
package com.solderia.hater.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.solderia.hater.R;

public class ProgressDialog extends DialogFragment {

    private static final String EXTRA_DIALOG_MESSAGE = "extras.dialog_message";

    public static ProgressDialog newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(EXTRA_DIALOG_MESSAGE, message);
        ProgressDialog dialog = new ProgressDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        String message = getArguments().getString(EXTRA_DIALOG_MESSAGE);
        return new AlertDialog.Builder(getContext())
                .setTitle(message)
                .setView(R.layout.dialog_progress_bar)
                .setCancelable(false)
                .create();
    }

}
