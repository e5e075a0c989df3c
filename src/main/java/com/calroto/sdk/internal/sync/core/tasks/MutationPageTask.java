/*
 * Fetches one stream's mutations for positions from..to, tags each with the stream id and passes
 * the whole list to the store. The list is returned on success. On a failure, a task message is
 * added and null is returned.
 */
package com.calroto.sdk.internal.sync.core.tasks;

import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.task.core.CompositeTask;
import com.calroto.task.core.TaskMessage;
import com.calroto.transport.errors.Change;
import com.calroto.transport.errors.TransportClient;

import java.util.List;
import java.util.UUID;

/**
 * Fetches a stream's mutations that target positions from..to and stores those not stored yet.
 */
public class MutationPageTask extends CompositeTask<UUID, List<Change>> {
    private final TransportClient client;
    private final SyncStore store;
    private final int from;
    private final int to;

    public MutationPageTask(TransportClient client, SyncStore store, UUID streamId, int from, int to) {
        super(streamId);
        this.client = client;
        this.store = store;
        this.from = from;
        this.to = to;
    }

    @Override
    protected List<Change> execute(UUID streamId) {
        try {
            List<Change> changes = client.getMutations(streamId, from, to);
            // Each change gets the stream id before it is stored, since putMutations receives only
            // the list.
            for (Change change : changes) change.setStreamId(streamId);
            store.putMutations(changes);
            return changes;
        } catch (Exception e) {
            addMessage(new TaskMessage(this, streamId, e.getMessage(), e));
            return null;
        }
    }
}
