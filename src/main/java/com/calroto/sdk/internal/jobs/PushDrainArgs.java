/*
 * Holds the transport client that PushDrainTask drains and then polls.
 */
package com.calroto.sdk.internal.jobs;

import com.calroto.transport.errors.TransportClient;

public class PushDrainArgs {
    final TransportClient client;

    public PushDrainArgs(TransportClient client) {
        this.client = client;
    }
}
