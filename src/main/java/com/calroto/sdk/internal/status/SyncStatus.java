package com.calroto.sdk.internal.status;

import com.calroto.sdk.internal.changes.ConvertibleChange;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One batch of a sync pass: the phase it is in and the changes dispatched during it, which reach the
 * change listeners when the batch finishes successfully.
 */
public class SyncStatus {
    public enum Phase {
        OUTBOUND_RECON,
        SYNC,
        INBOUND_RECON
    }

    private volatile Phase phase;
    private final List<ConvertibleChange> changes = new CopyOnWriteArrayList<>();

    public SyncStatus(Phase phase) {
        this.phase = phase;
    }

    public Phase getPhase() {
        return phase;
    }

    public void setPhase(Phase phase) {
        this.phase = phase;
    }

    public List<ConvertibleChange> getChanges() {
        return changes;
    }
}
