/*
 * Asks how the user feels, using a custom layout with positive and negative buttons, and reports
 * the choice to a HaterFeelListener host. Through ManualDismissDialog, the button handlers mark
 * the close as manual before dismissing. onNotNow is therefore sent only when the dialog closes
 * some other way, such as a back press or an outside touch.
 */
package com.solderia.hater.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.ui.interfaces.HaterFeelListener;

public class HaterFeelDialog extends ManualDismissDialog {

    // Variables
    private HaterFeelListener listener;
    /**
     * Kept so onStart can look up the buttons inside the layout given to setView.
     */
    private AlertDialog dialog;

    public static HaterFeelDialog newInstance() {
        return new HaterFeelDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (getParentFragment() != null) {
                listener = (HaterFeelListener) getParentFragment();
            } else {
                listener = (HaterFeelListener) context;
            }
        } catch (ClassCastException classEx) {
            throw new ClassCastException("Parent must implement RateAppListener");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart, which shows the dialog and inflates the setView layout;
        // looked up any earlier, the buttons would not be found.
        Button positiveButton = (Button) dialog.findViewById(R.id.positive);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(v -> {
                // Skips the click when the fragment is no longer attached to a context.
                if (getContext() == null) return;
                // Must be set before dismiss(), because dismiss leads to onDismiss, which reads
                // this flag to decide whether to send onNotNow.
                setManualDismiss(true);
                listener.onFeelPositive();
                dismiss();
            });
        }
        Button negativeButton = (Button) dialog.findViewById(R.id.negative);
        if (negativeButton != null) {
            negativeButton.setOnClickListener(v -> {
                if (getContext() == null) return;
                setManualDismiss(true);
                listener.onFeelNegative();
                dismiss();
            });
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.dialog_hater_feel_message)
                .setView(R.layout.dialog_hater_feel)
                .create();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalState.getBus(getActivity()).unregister(this);
    }

    @Override
    protected void onDismiss(boolean manualDismiss) {
        // Runs for every dismissal; button paths have already set the flag, so only other kinds of
        // close report onNotNow.
        if (!manualDismiss) listener.onNotNow();
    }
}
