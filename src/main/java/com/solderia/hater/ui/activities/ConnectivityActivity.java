/*
 * Base activity that watches network connectivity while it is in the foreground. It shows a
 * no-connection dialog through NavigationCoordinator when the network drops and dismisses it when
 * the network returns. Pressing back on that dialog finishes the activity.
 */
package com.solderia.hater.ui.activities;

import android.os.Bundle;

import com.solderia.hater.network.interfaces.ConnectivityListener;
import com.solderia.hater.services.NetworkMonitor;
import com.solderia.hater.services.auth.ConnectivityService;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.services.services.LogEntriesService;
import com.solderia.hater.ui.NavigationCoordinator;
import com.solderia.hater.ui.dialogs.NoConnectionDialog.NoConnectionDialogListener;

public abstract class ConnectivityActivity extends SessionActivity
        implements ConnectivityListener, NoConnectionDialogListener {

    private final static String TAG = ConnectivityActivity.class.getSimpleName();

    private static final Logger LOG = new com.solderia.hater.services.Logger(ConnectivityActivity.class.getSimpleName());

    private ConnectivityService connectivityService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The monitor is created here, so it exists before the first onResume registers with it.
        connectivityService = new NetworkMonitor(this);
    }

    @Override
    protected void onPause() {
        // Unregisters before the superclass pause, and registration resumes in onResume, so
        // callbacks only arrive while the activity is resumed.
        connectivityService.unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        connectivityService.register(this, this);
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        LOG.debug("onConnectivityChanged isConnected: " + isConnected);

        // A drop also queues a warning log entry. Repeated drops cause no duplicate dialogs,
        // because showNoConnectionDialog checks for an existing one by tag.
        if (isConnected) {
            NavigationCoordinator.dismissNoConnectionDialog(getSupportFragmentManager());
        } else {
            LogEntriesService.enqueueWarning(this, TAG,"isConnected: " + false);
            NavigationCoordinator.showNoConnectionDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void onNoConnectionBackPressed() {
        finish();
    }
}
