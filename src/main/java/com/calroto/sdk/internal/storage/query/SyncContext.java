package com.calroto.sdk.internal.storage.query;

import com.calroto.sdk.internal.changes.Resolver;
import com.calroto.sdk.internal.status.StatusProvider;
import com.calroto.sdk.internal.status.SyncStatus;
import com.calroto.sdk.internal.sync.SyncMode;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared per-sync state. The retry counter and pending-id set are mutable objects, so changes
 * through them are visible to every holder.
 */
public interface SyncContext {
    StorageQueries getQueries();
    AtomicInteger getRetryCount();
    AtomicInteger getVersion();
    String getId();
    StatusProvider getRecord();
    Resolver getCursor();
    SyncStatus getBatchState();
    /**
     * Keeps ids in ascending order and allows concurrent changes without outside locking.
     */
    ConcurrentSkipListSet<Long> getPendingIds();
    Set<String> getNames();
    SyncMode getCallback();

    boolean isSyncing();
}
