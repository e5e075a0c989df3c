/*
 * Callback contract for a sync task's start, its state changes and its errors.
 */
package com.calroto.sdk.internal.sync;

import com.calroto.sdk.internal.sync.task.SyncTask;

public interface SyncListener {
    void onStarted(SyncTask syncTask);

    void onStateChanged(SyncTask syncTask, SyncTask.State syncState);

    void onError(SyncTask syncTask, Error syncError);
}
