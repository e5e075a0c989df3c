/*
 * Reacts to the chat client's connection events. A connect starts authentication when it is
 * needed, and disconnects and errors are only logged.
 */
package com.solderia.hater.services;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.listeners.LayerConnectionListener;

public class ConnectionListener implements LayerConnectionListener {
    private static final com.solderia.hater.services.auth.Logger LOG = new Logger(ConnectionListener.class.getSimpleName());

    @Override
    public void onConnectionConnected(LayerClient layerClient) {
        // Either a missing authenticated user or isAuthenticated returning false is enough to call
        // authenticate(), so a client that still holds a user object but is not authenticated is
        // authenticated again.
        if (layerClient.getAuthenticatedUser() == null || !layerClient.isAuthenticated()) {
            layerClient.authenticate();
        }
    }

    @Override
    public void onConnectionDisconnected(LayerClient layerClient) {
        LOG.debug("onConnectionDisconnected: ");
    }

    @Override
    public void onConnectionError(LayerClient layerClient, LayerException e) {
        LOG.logError("onConnectionError: " + e.getMessage(), e);
    }
}
