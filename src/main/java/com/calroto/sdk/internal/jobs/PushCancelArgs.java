/*
 * Holds the transport client whose cancelPush call PushCancelTask makes.
 */
package com.calroto.sdk.internal.jobs;

import com.calroto.transport.errors.TransportClient;

public class PushCancelArgs {
    final TransportClient client;

    public PushCancelArgs(TransportClient client) {
        this.client = client;
    }
}
