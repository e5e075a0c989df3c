package com.network.request;

import java.util.concurrent.Future;

/**
 * A handle on a request that runs in the background. release() frees it: a request still running is cancelled.
 */
public class PendingRequest {
    private final Future<?> future;

    public PendingRequest(Future<?> future) {
        this.future = future;
    }

    public boolean isDone() {
        return future.isDone();
    }

    public void release() {
        if (!future.isDone()) future.cancel(true);
    }
}
