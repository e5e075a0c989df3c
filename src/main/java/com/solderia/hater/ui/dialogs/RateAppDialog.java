/*
 * Asks the user to rate the app with three buttons. Each button marks the close as manual and
 * calls onRate, onNegative or onNotNow on a RateAppListener host from onAttach. Through
 * ManualDismissDialog, any other close, such as a back press, also ends in onNotNow. The host so
 * gets one callback each time the dialog closes.
 */
package com.solderia.hater.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.ui.interfaces.RateAppListener;

public class RateAppDialog extends ManualDismissDialog {

    // Variables
    private RateAppListener listener;

    public static RateAppDialog newInstance() {
        return new RateAppDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (getParentFragment() != null) {
                listener = (RateAppListener) getParentFragment();
            } else {
                listener = (RateAppListener) context;
            }
        } catch (ClassCastException classEx) {
            throw new ClassCastException("Parent must implement RateAppListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_rate_app_title)
                .setMessage(R.string.dialog_rate_app_message)
                .setPositiveButton(R.string.dialog_rate_app_positive, (dialog, which) -> {
                    // Set before the callback; the AlertDialog then closes itself after this
                    // handler, and onDismiss sees the flag and sends nothing more.
                    setManualDismiss(true);
                    listener.onRate();
                })
                .setNegativeButton(R.string.dialog_rate_app_negative, (dialog, which) -> {
                    setManualDismiss(true);
                    listener.onNegative();
                })
                .setNeutralButton(R.string.dialog_rate_app_neutral, (dialog, which) -> {
                    setManualDismiss(true);
                    listener.onNotNow();
                })
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalState.getBus(getActivity()).unregister(this);
    }

    @Override
    protected void onDismiss(boolean manualDismiss) {
        // A back press, an outside touch or a dismiss from code all count as "not now", the same
        // as the neutral button.
        if (!manualDismiss) listener.onNotNow();
    }
}
