package com.calroto.sdk.internal.sync.core;

import com.calroto.sdk.internal.sync.ProgressTracker;

/**
 * Constants and callbacks shared by the fetch tasks.
 */
public final class SyncConstants {
    /** Local database ids of streams are this far from the ids their metadata versions count from. */
    public static final long ID_OFFSET = 0L;

    /** How many events one page of a fetch asks for. */
    public static final int PAGE_SIZE = 50;

    private SyncConstants() {
    }

    /** Told how far a fetch has come. */
    public interface SyncListener {
        void onProgress(ProgressTracker progress);
    }
}
