package com.calroto.sdk.listeners;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;

/**
 * Hears a client connect to and disconnect from the messaging service. Called on the main thread.
 */
public interface LayerConnectionListener {
    void onConnectionConnected(LayerClient client);

    void onConnectionDisconnected(LayerClient client);

    void onConnectionError(LayerClient client, LayerException e);
}
