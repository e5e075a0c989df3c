/*
 * Holds the transport client whose beginPush call PushBeginTask makes.
 */
package com.calroto.sdk.internal.jobs;

import com.calroto.transport.errors.TransportClient;

public class PushBeginArgs {
    final TransportClient client;

    public PushBeginArgs(TransportClient client) {
        this.client = client;
    }
}
