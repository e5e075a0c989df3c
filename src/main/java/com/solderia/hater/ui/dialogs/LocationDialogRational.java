/*
 * Explains why location access is wanted and reports the answer to a LocationRationalListener host
 * resolved in onAttach, parent fragment first. Both buttons call back: positive reaches
 * onLocationAllowed, negative reaches onLocationDenied. Closing without a button, such as by a
 * back press, calls neither. The fragment unregisters from the GlobalState bus on destroy.
 */
package com.solderia.hater.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.ui.interfaces.LocationRationalListener;

public class LocationDialogRational extends DialogFragment {

    private LocationRationalListener listener;

    public static LocationDialogRational newInstance() {
        return new LocationDialogRational();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (getParentFragment() != null) {
                listener = (LocationRationalListener) getParentFragment();
            } else {
                listener = (LocationRationalListener) context;
            }
        } catch (ClassCastException classEx) {
            throw new ClassCastException("Parent must implement LocationRationalListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Every string is resolved through getString, which needs the fragment attached;
        // onCreateDialog runs after onAttach.
        return new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.location_dialog_title))
                .setMessage(getString(R.string.location_dialog_message))
                .setPositiveButton(getString(R.string.permission_dialog_positive),
                        (dialog, which) -> listener.onLocationAllowed())
                .setNegativeButton(getString(R.string.permission_dialog_negative),
                        (dialog, which) -> listener.onLocationDenied())
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalState.getBus(getActivity()).unregister(this);
    }
}
