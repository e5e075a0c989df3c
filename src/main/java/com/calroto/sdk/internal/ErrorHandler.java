/*
 * Fan-out point for background errors: each dispatched exception is passed to every registered
 * listener in registration order.
 */
package com.calroto.sdk.internal;

import android.util.Log;

import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.internal.util.SdkLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the errors of the SDK's background work to the listeners registered with it.
 */
public class ErrorHandler {
    public interface Listener {
        void onError(LayerException e);
    }

    /**
     * Copy-on-write, so dispatch can iterate while another thread registers a listener.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void dispatch(LayerException e) {
        // With no listener, the error is only logged at ERROR level when that level is loggable,
        // and is otherwise dropped.
        if (listeners.isEmpty() && SdkLog.isLoggable(Log.ERROR)) SdkLog.error("LayerSDK", "No listener for error", e);
        for (Listener listener : listeners) listener.onError(e);
    }
}
