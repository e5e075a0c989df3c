/*
 * Builds a yes/no confirmation whose title, message and integer type travel in the fragment
 * arguments. The host is found in onAttach as the parent fragment, or else the activity. When the
 * positive button is pressed, the host receives onConfirmationSuccess with that type. The type
 * also decides whether a negative button is added.
 */
package com.solderia.hater.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.solderia.hater.GlobalState;
import com.solderia.hater.ui.interfaces.ConfirmationListener;

public class ConfirmationDialog extends DialogFragment {

    private static final String EXTRA_DIALOG_TYPE = "extras.dialog_type";
    private static final String EXTRA_DIALOG_TITLE = "extras.dialog_title";
    private static final String EXTRA_DIALOG_MESSAGE = "extras.dialog_message";

    private ConfirmationListener listener;

    /**
     * The values go into a Bundle rather than fields so the framework can restore them when it
     * recreates the fragment from saved state.
     */
    public static ConfirmationDialog newInstance(int dialogType, String title, String message) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_DIALOG_TYPE, dialogType);
        args.putString(EXTRA_DIALOG_TITLE, title);
        args.putString(EXTRA_DIALOG_MESSAGE, message);
        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (getParentFragment() != null) {
                listener = (ConfirmationListener) getParentFragment();
            } else {
                listener = (ConfirmationListener) context;
            }
        } catch (ClassCastException classEx) {
            throw new ClassCastException("Parent must implement ConfirmationListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString(EXTRA_DIALOG_TITLE);
        String message = getArguments().getString(EXTRA_DIALOG_MESSAGE);
        // Final so the positive-button lambda reports the type the dialog was built with; for
        // example, type 1 leads to onConfirmationSuccess(1).
        final int dialogType = getArguments().getInt(EXTRA_DIALOG_TYPE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes,
                        (dialog, which) -> listener.onConfirmationSuccess(dialogType));
        // Every type other than 2 or 3 gets a "no" button with no handler, which only closes the
        // dialog. This includes 0, which getInt returns when no type was stored.
        switch (dialogType) {
            case 2:
            case 3:
                break; // These dialog types have no negative button.
            default:
                builder.setNegativeButton(android.R.string.no, null);
        }
        return builder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalState.getBus(getActivity()).unregister(this);
    }
}
