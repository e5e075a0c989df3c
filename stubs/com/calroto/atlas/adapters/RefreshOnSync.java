package com.calroto.atlas.adapters;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.listeners.LayerSyncListener;

import java.util.List;

/**
 * Stand-in for the messaging UI kit (not served): re-reads a list after each sync pass of the
 * client, which brings both the messages sent here and those received.
 */
public class RefreshOnSync implements LayerSyncListener {
    private final AtlasBaseAdapter<?> adapter;

    public RefreshOnSync(AtlasBaseAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBeforeSync(LayerClient client, SyncType syncType) {
    }

    @Override
    public void onSyncProgress(LayerClient client, SyncType syncType, int percentComplete) {
    }

    @Override
    public void onAfterSync(LayerClient client, SyncType syncType) {
        adapter.refresh();
    }

    @Override
    public void onSyncError(LayerClient client, List<LayerException> exceptions) {
    }
}
