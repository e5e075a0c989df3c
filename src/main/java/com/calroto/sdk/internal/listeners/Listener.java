/*
 * Callbacks a sync run uses to report progress, inserted and updated entries, and collected
 * errors, with a finished flag marking the last report.
 */
package com.calroto.sdk.internal.listeners;

import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.internal.sync.SyncMode;
import com.calroto.sdk.internal.sync.SyncResults;

import java.util.List;

public interface Listener {
    void onProgress(SyncMode mode, int progress);

    void onEntryInserted(SyncResults results, SyncMode mode, boolean finished);

    void onEntryUpdated(SyncMode mode, boolean finished);

    void onErrors(List<LayerException> errors);
}
