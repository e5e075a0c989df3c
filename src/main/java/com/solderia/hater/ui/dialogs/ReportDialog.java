/*
 * Lists report options from a string array and passes the tapped row's zero-based index straight
 * to ReportListener.onReport on the host that onAttach resolves. The cancel button has no handler.
 * The fragment unregisters from the GlobalState bus on destroy.
 */
package com.solderia.hater.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.ui.interfaces.ReportListener;

public class ReportDialog extends DialogFragment {

    private ReportListener listener;

    public static ReportDialog newInstance() {
        return new ReportDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (getParentFragment() != null) {
                listener = (ReportListener) getParentFragment();
            } else {
                listener = (ReportListener) context;
            }
        } catch (ClassCastException classEx) {
            throw new ClassCastException("Parent must implement ReportListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The index is not mapped here, so its meaning depends on the order of
        // R.array.report_dialog_choices; for example, the third entry gives onReport(2).
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.report_dialog_title)
                .setItems(R.array.report_dialog_choices, (dialog, which) ->
                        listener.onReport(which))
                .setNegativeButton(R.string.add_photo_dialog_negative, null)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalState.getBus(getActivity()).unregister(this);
    }
}
