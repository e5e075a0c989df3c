/*
 * Lists report reasons under the same title as ReportDialog. The tapped row's zero-based index
 * goes to ReportReasonListener.onReportReason on the host from onAttach. Cancel closes the dialog
 * without a callback. The fragment unregisters from the GlobalState bus on destroy.
 */
package com.solderia.hater.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.ui.interfaces.ReportReasonListener;

public class ReportReasonDialog extends DialogFragment {

    private ReportReasonListener listener;

    public static ReportReasonDialog newInstance() {
        return new ReportReasonDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (getParentFragment() != null) {
                listener = (ReportReasonListener) getParentFragment();
            } else {
                listener = (ReportReasonListener) context;
            }
        } catch (ClassCastException classEx) {
            throw new ClassCastException("Parent must implement ReportReasonListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Index order follows R.array.report_reason_dialog_choices, so reordering that array
        // changes what each index means to the host.
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.report_dialog_title)
                .setItems(R.array.report_reason_dialog_choices, (dialog, which) ->
                        listener.onReportReason(which))
                .setNegativeButton(R.string.add_photo_dialog_negative, null)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalState.getBus(getActivity()).unregister(this);
    }
}
