/*
 * Lets the user compose a message to a recommended user passed in through the fragment arguments,
 * and hands the text to a SendMessageListener on confirm. The current user from the injected
 * SessionManager decides the format argument of the description text. onCreateDialog builds the
 * dialog and onStart looks up the text field, so the confirm handler reads the field only after
 * both have run.
 */
package com.solderia.hater.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.models.User;
import com.solderia.hater.models.enums.UserGenderPreference;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.ui.interfaces.SendMessageListener;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

public class SendMessageDialog extends DialogFragment {
    /**
     * Bundle key under which newInstance stores the recommended user and onCreateDialog reads it
     * back.
     */
    private static final String EXTRA_RECOMM_USER = "extras.user";

    private SendMessageListener listener;

    private AlertDialog dialog;
    private AppCompatEditText editText;

    @Inject
    SessionManager sessionService;
    private User recommUser;

    /**
     * Passing the user through arguments rather than a field lets it survive the system recreating
     * the fragment.
     */
    public static SendMessageDialog newInstance(User recommUser) {
        Bundle args = new Bundle();

        args.putParcelable(EXTRA_RECOMM_USER, recommUser);

        SendMessageDialog fragment = new SendMessageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so that sessionService is set before onCreateDialog
        // reads the current user from it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        try {
            if (getParentFragment() != null) {
                listener = (SendMessageListener) getParentFragment();
            } else {
                listener = (SendMessageListener) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("Parent must implement SendMessageListener");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        editText = dialog.findViewById(R.id.message_edit_text);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        recommUser = getArguments().getParcelable(EXTRA_RECOMM_USER);

        User me = sessionService.getCurrentUser();

        // With no current user the message stays null and the dialog is built without description
        // text.
        String message = null;
        if (me != null) {
            // The format argument is 1 when the current user's sex is MALE and 3 for any other
            // value.
            int gender = me.getSex() == UserGenderPreference.MALE ? 1 : 3;
            message = getString(R.string.dialog_send_message_desc, gender);
        }

        // The confirm handler passes the recommended user and the field's text, which may be
        // empty, to the listener. The negative button has no handler and only dismisses the
        // dialog.
        dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_send_message_title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_send_message_confirm_button, (dialogInterface, i) ->
                        listener
                                .onMessageComposed(recommUser, editText.getText().toString()))
                .setNegativeButton(android.R.string.no, null)
                .setView(R.layout.dialog_send_message)
                .create();

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalState.getBus(getActivity()).unregister(this);
    }
}
