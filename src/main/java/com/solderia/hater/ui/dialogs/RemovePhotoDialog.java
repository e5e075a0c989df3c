/*
 * Confirms removing a photo whose position is passed in the arguments, and hands that position
 * back to a RemovePhotoClickListener host when the user agrees. The host is resolved in onAttach,
 * parent fragment first, else the activity. The negative button has no handler and only closes the
 * dialog. The fragment unregisters from the GlobalState bus on destroy.
 */
package com.solderia.hater.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.ui.interfaces.RemovePhotoClickListener;

public class RemovePhotoDialog extends DialogFragment {

    private static final String EXTRA_POSITION = "extras.position";

    // Variables
    private RemovePhotoClickListener listener;

    /**
     * The position is kept in the arguments so it survives recreation. It is returned exactly as
     * given, with no range check here; for example, 2 leads to onRemovePhoto(2).
     */
    public static RemovePhotoDialog newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_POSITION, position);
        RemovePhotoDialog fragment = new RemovePhotoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (getParentFragment() != null) {
                listener = (RemovePhotoClickListener) getParentFragment();
            } else {
                listener = (RemovePhotoClickListener) context;
            }
        } catch (ClassCastException classEx) {
            throw new ClassCastException("Parent must implement RemovePhotoClickListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Final so the positive-button lambda can capture it.
        final int position = getArguments().getInt(EXTRA_POSITION);
        return new AlertDialog.Builder(getContext())
                .setMessage(R.string.remove_photo_dialog_message)
                .setPositiveButton(R.string.remove_photo_dialog_positive,
                        (dialog, which) -> listener.onRemovePhoto(position))
                .setNegativeButton(R.string.remove_photo_dialog_negative, null)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalState.getBus(getActivity()).unregister(this);
    }
}
