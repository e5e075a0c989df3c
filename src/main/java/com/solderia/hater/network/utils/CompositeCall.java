package com.solderia.hater.network.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the calls of one service while they run, so that the service can cancel them all.
 */
public class CompositeCall implements RetryingCall.CallListener {
    private final List<RetryingCall> calls = new ArrayList<>();

    @Override
    public synchronized void onAdded(RetryingCall call) {
        calls.add(call);
    }

    @Override
    public synchronized void onFinished(RetryingCall call) {
        calls.remove(call);
    }

    public void cancelAll() {
        List<RetryingCall> running;
        synchronized (this) {
            running = new ArrayList<>(calls);
            calls.clear();
        }
        for (RetryingCall call : running) {
            call.detach();
            call.cancel();
        }
    }
}
