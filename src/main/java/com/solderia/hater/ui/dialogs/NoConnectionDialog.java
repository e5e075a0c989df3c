/*
 * A dialog that cannot be cancelled and has a layout from its binding. onAttach takes the host as
 * the listener when the host implements NoConnectionDialogListener. The dialog's key listener
 * swallows back and passes each release of the back key to that listener.
 */
package com.solderia.hater.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.solderia.hater.binding.FragmentNoConnectionBinding;

/**
 * Offline notice. It stays until the activity dismisses it on reconnect; back is handed to the
 * activity, which finishes.
 */
public class NoConnectionDialog extends DialogFragment {

    public interface NoConnectionDialogListener {
        void onNoConnectionBackPressed();
    }

    /**
     * Stays null if the host does not implement the interface; back is then swallowed with no
     * other effect.
     */
    private NoConnectionDialogListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NoConnectionDialogListener) {
            listener = (NoConnectionDialogListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment must be made non-cancelable too; the builder's flag alone does not stop a
        // DialogFragment from being cancelled.
        setCancelable(false);
        FragmentNoConnectionBinding binding =
                FragmentNoConnectionBinding.inflate(LayoutInflater.from(getContext()), null, false);
        return new AlertDialog.Builder(getContext())
                .setView(binding.getRoot())
                .setCancelable(false)
                .setOnKeyListener((dialog, keyCode, event) -> {
                    // Both the press and the release of a key reach this listener, so reacting
                    // only to ACTION_UP fires the callback once per back press.
                    if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                        return false;
                    }
                    if (listener != null) {
                        listener.onNoConnectionBackPressed();
                    }
                    // Returning true consumes the back key, so it does not reach the dialog's own
                    // handling.
                    return true;
                })
                .create();
    }
}
