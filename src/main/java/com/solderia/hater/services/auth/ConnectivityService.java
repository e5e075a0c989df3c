/*
 * Attaches a connectivity listener to a Context and detaches it again. unregister is given only
 * the Context, not the listener.
 */
package com.solderia.hater.services.auth;

import android.content.Context;

import com.solderia.hater.network.interfaces.ConnectivityListener;

public interface ConnectivityService {

    /*
     * Unregister context
     */
    void unregister(Context context);

    /*
     * Register a connectivity listener
     */
    void register(Context context, ConnectivityListener listener);

}
