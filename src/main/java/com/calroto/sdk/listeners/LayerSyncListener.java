package com.calroto.sdk.listeners;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;

import java.util.List;

/**
 * Hears the sync passes of a client. Called on the main thread, or on a background thread for BackgroundThread.
 */
public interface LayerSyncListener {
    enum SyncType {
        NORMAL,
        HISTORIC
    }

    void onBeforeSync(LayerClient client, SyncType syncType);

    void onSyncProgress(LayerClient client, SyncType syncType, int percentComplete);

    void onAfterSync(LayerClient client, SyncType syncType);

    void onSyncError(LayerClient client, List<LayerException> exceptions);

    /** Marks a listener to be called on a background thread. */
    interface BackgroundThread extends LayerSyncListener {
    }
}
