/*
 * Asks the user whether to launch dater mode, using message and button strings from resources. The
 * positive button calls onLaunchDaterMode on the host that onAttach resolves, parent fragment
 * first, else the activity. The negative button only closes the dialog. The fragment unregisters
 * from the GlobalState bus on destroy.
 */
package com.solderia.hater.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.ui.interfaces.DaterModeSuggestionListener;

public class DaterModeSuggestionDialog extends DialogFragment {

    private DaterModeSuggestionListener listener;

    public static DaterModeSuggestionDialog newInstance() {
        return new DaterModeSuggestionDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host lacks DaterModeSuggestionListener, attach throws, so the positive-button
        // lambda can rely on listener being set.
        try {
            if (getParentFragment() != null) {
                listener = (DaterModeSuggestionListener) getParentFragment();
            } else {
                listener = (DaterModeSuggestionListener) context;
            }
        } catch (ClassCastException classEx) {
            throw new ClassCastException("Parent must implement DaterModeSuggestionListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setMessage(R.string.dialog_dater_mode_suggestion_message)
                .setPositiveButton(R.string.dialog_dater_mode_suggestion_positive,
                        (dialog, which) -> listener.onLaunchDaterMode())
                .setNegativeButton(R.string.dialog_dater_mode_suggestion_negative, null)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalState.getBus(getActivity()).unregister(this);
    }
}
