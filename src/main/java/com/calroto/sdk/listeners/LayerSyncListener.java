package com.calroto.sdk.listeners;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;

import java.util.List;

/**
 * Hears the client's syncs begin, progress, end and fail.
 */
public interface LayerSyncListener {
    enum SyncType {
        HISTORIC
    }

    void onBeforeSync(LayerClient client, SyncType syncType);

    void onSyncProgress(LayerClient client, SyncType syncType, int percentComplete);

    void onAfterSync(LayerClient client, SyncType syncType);

    void onSyncError(LayerClient client, List<LayerException> exceptions);

    /**
     * A listener whose callbacks run on a background thread.
     */
    abstract class BackgroundThread implements LayerSyncListener {
    }
}
