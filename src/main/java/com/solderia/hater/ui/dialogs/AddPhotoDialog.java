/*
 * Shows a list of photo sources and passes the chosen one to a host that implements
 * AddPhotoFromSourceClickListener. onAttach finds that host, preferring the parent fragment over
 * the activity context. onCreateDialog maps the tapped row index to one of three listener
 * callbacks. On destroy the fragment unregisters itself from the bus that GlobalState returns.
 */
package com.solderia.hater.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.ui.interfaces.AddPhotoFromSourceClickListener;

public class AddPhotoDialog extends DialogFragment {

    /**
     * Set in onAttach, before the dialog is built; the click handler uses it without a null check.
     */
    private AddPhotoFromSourceClickListener listener;

    public static AddPhotoDialog newInstance() {
        return new AddPhotoDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A failed cast is rethrown with a message naming the required interface, so a host
        // without it fails at attach time rather than at the first click.
        try {
            if (getParentFragment() != null) {
                listener = (AddPhotoFromSourceClickListener) getParentFragment();
            } else {
                listener = (AddPhotoFromSourceClickListener) context;
            }
        } catch (ClassCastException classEx) {
            throw new ClassCastException("Parent must implement AddPhotoFromSourceClickListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setItems(R.array.add_photo_dialog_choices, (dialog, which) -> {
                    // Row indexes follow the order of R.array.add_photo_dialog_choices: 0 calls
                    // onFacebookPhoto, 1 onGalleryPhoto and 2 onTakePhoto. Any other index falls
                    // through and does nothing, so reordering the array means changing this switch
                    // too.
                    switch (which) {
                        case 0:
                            listener.onFacebookPhoto();
                            break;
                        case 1:
                            listener.onGalleryPhoto();
                            break;
                        case 2:
                            listener.onTakePhoto();
                            break;
                    }
                })
                .setNegativeButton(R.string.add_photo_dialog_negative, null)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalState.getBus(getActivity()).unregister(this);
    }
}
