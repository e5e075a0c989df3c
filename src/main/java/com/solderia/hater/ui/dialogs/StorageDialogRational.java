/*
 * Shows a rationale dialog for storage access and calls onStorageAllowed on a
 * StorageRationalListener when the user accepts. The listener is resolved on attach from the
 * parent fragment, or from the host context when there is no parent. Declining only dismisses the
 * dialog, without any callback.
 */
package com.solderia.hater.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.ui.interfaces.StorageRationalListener;

public class StorageDialogRational extends DialogFragment {
    private StorageRationalListener listener;

    public static StorageDialogRational newInstance() {
        return new StorageDialogRational();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that implements the interface neither as parent fragment nor as context makes
        // attach fail with a ClassCastException that names the missing interface.
        try {
            if (getParentFragment() != null) {
                listener = (StorageRationalListener) getParentFragment();
            } else {
                listener = (StorageRationalListener) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("Parent must implement StorageRationalListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The strings are resolved with getString, which needs the fragment to be attached, as it
        // is by the time onCreateDialog runs.
        return new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.storage_dialog_title))
                .setMessage(getString(R.string.storage_dialog_message))
                .setPositiveButton(getString(R.string.permission_dialog_positive), (dialogInterface, i) ->
                        listener.onStorageAllowed())
                .setNegativeButton(getString(R.string.permission_dialog_negative), null)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this fragment from the bus that GlobalState returns for the activity when
        // the fragment is destroyed.
        GlobalState.getBus(getActivity()).unregister(this);
    }
}
