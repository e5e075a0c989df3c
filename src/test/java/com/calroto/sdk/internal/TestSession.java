/*
 * Supplies a SessionState for tests: a random app id made once per instance, one ErrorHandler, the
 * Robolectric application as context, and a public list that keeps every listener passed to
 * registerSyncListener so tests can inspect it.
 */
package com.calroto.sdk.internal;

import android.content.Context;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.listeners.LayerSyncListener;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** A session of the test's application: an app id, an error handler, and the sync listeners registered. */
public class TestSession implements SessionState {
    public final UUID appId = UUID.randomUUID();
    public final ErrorHandler errors = new ErrorHandler();
    public final List<LayerSyncListener> syncListeners = new ArrayList<>();

    @Override public void onConfigChanged() { }
    @Override public UUID getAppId() { return appId; }
    @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
    @Override public ErrorHandler getErrorHandler() { return errors; }

    @Override
    public LayerClient registerSyncListener(LayerSyncListener listener) {
        syncListeners.add(listener);
        // No client is handed back, so callers receive null.
        return null;
    }
}
