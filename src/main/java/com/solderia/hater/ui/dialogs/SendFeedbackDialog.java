/*
 * Asks the user for a feedback message in an alert dialog and reports the outcome to a
 * SendFeedbackListener taken from the parent fragment or, failing that, the host context.
 * onCreateDialog builds the dialog, and onStart wires the send button once the dialog is shown.
 * Both buttons flag their dismissal as manual, so onDismiss reports onNotNow only for dismissals
 * that neither button started.
 */
package com.solderia.hater.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.ui.interfaces.SendFeedbackListener;

public class SendFeedbackDialog extends ManualDismissDialog {
    private SendFeedbackListener listener;
    private AlertDialog dialog;
    private AppCompatEditText editText;

    public static SendFeedbackDialog newInstance() {
        return new SendFeedbackDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment takes precedence over the host activity. A host that implements
        // neither makes attach fail with a ClassCastException that names the required interface.
        try {
            if (getParentFragment() != null) {
                listener = (SendFeedbackListener) getParentFragment();
            } else {
                listener = (SendFeedbackListener) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("Parent must implement SendFeedbackListener");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog, so its inflated view and its buttons can be looked up
        // only from here on.
        editText = dialog.findViewById(R.id.message_edit_text);

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Setting the click listener on the shown button keeps the dialog open after a click,
        // which lets an empty message be refused: the toast appears and the dialog stays up until
        // text is entered or the user cancels.
        button.setOnClickListener(view -> {
            if (TextUtils.isEmpty(editText.getText())) {
                Toast.makeText(getContext(), R.string.dialog_feedback_empty_message, Toast.LENGTH_SHORT).show();
                return;
            }

            // Do not call onNotNow callback
            setManualDismiss(true);

            listener.onFeedbackMessageComposed(editText.getText().toString());
            dismiss();
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The positive button gets a null listener here because its real handler is attached in
        // onStart.
        dialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.dialog_feedback_message)
                .setPositiveButton(R.string.dialog_feedback_positive, null)
                .setNegativeButton(android.R.string.no, (dialogInterface, i) -> {
                    // Do not call onNotNow callback
                    setManualDismiss(true);
                    listener.onFeedbackCanceled();
                })
                .setView(R.layout.dialog_send_message)
                .create();

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalState.getBus(getActivity()).unregister(this);
    }

    @Override
    protected void onDismiss(boolean manual) {
        // A dismissal that neither button flagged as manual counts as "not now".
        if (!manual) listener.onNotNow();
    }
}
