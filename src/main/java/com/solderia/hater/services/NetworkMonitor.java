/*
 * Tracks whether the device has a connected network and tells one listener about it. register
 * stores the listener, subscribes this receiver to connectivity broadcasts once, and reports the
 * current state straight away. Each broadcast then re-reads the active network and calls the
 * listener with the connected flag. unregister drops the listener and the subscription.
 */
package com.solderia.hater.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solderia.hater.network.interfaces.ConnectivityListener;
import com.solderia.hater.services.auth.ConnectivityService;

public class NetworkMonitor extends BroadcastReceiver implements ConnectivityService {

    private final ConnectivityManager connectivityManager;
    private boolean onWifi;
    private boolean onMobile;
    private boolean connected;
    private boolean registered;
    private ConnectivityListener listener;

    public NetworkMonitor(Context context) {
        this.connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public void register(Context context, ConnectivityListener listener) {
        this.listener = listener;
        // The registered flag stops a second register call from subscribing twice; such a call
        // only swaps the listener.
        if (!registered) {
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
        updateNetworkState();
    }

    @Override
    public void unregister(Context context) {
        this.listener = null;
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        updateNetworkState();
    }

    private void updateNetworkState() {
        if (connectivityManager == null) return;

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network means every flag is false, so the listener receives false.
        if  (networkInfo == null) {
            this.onWifi = false;
            this.onMobile = false;
            this.connected = false;
        } else {

            this.onWifi = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;

            this.onMobile = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;

            this.connected = networkInfo.isConnected();
        }

        // The listener is called on every update, even when the connected value has not changed.
        if (listener != null)
            listener.onConnectivityChanged(connected);
    }
}
