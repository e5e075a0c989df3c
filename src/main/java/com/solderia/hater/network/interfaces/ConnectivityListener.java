/*
 * Single-method callback that is handed the current connectivity as one boolean flag.
 */
package com.solderia.hater.network.interfaces;

public interface ConnectivityListener {
    public void onConnectivityChanged(boolean isOnline);
}
