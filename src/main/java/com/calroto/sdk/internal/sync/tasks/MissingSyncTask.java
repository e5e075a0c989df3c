/*
 * Requests stream metadata for a given set of envelopes, one GetStreamMetadataTask child per
 * envelope, each paired with the Long timestamp mapped to it. An empty map ends the task at once
 * in STATE_DONE. Otherwise the children are scheduled when ready and rescheduled from
 * onTaskComplete on STATE_READY.
 */
package com.calroto.sdk.internal.sync.tasks;

import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.task.ExecutorTask;
import com.calroto.task.core.Task;
import com.calroto.task.executor.TaskExecutor;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.TransportClient;

import java.util.Map;

public class MissingSyncTask extends ExecutorTask {
    private final SyncStore store;
    private final TransportClient transport;
    /**
     * Supplied by the caller and read only in execute; each entry becomes one child, so the child
     * count equals the map size.
     */
    private final Map<Envelope, Long> timestamps;

    public MissingSyncTask(final TaskExecutor executor, final SyncStore store,
            final TransportClient transport,
            final Map<Envelope, Long> timestamps) {
        super(executor);
        this.store = store;
        this.transport = transport;
        this.timestamps = timestamps;
    }

    @Override
    public boolean execute() {

        // Checking the map first avoids building any child when no envelope needs metadata.
        if (timestamps.isEmpty()) {
            setState(STATE_DONE);
            return false;
        }

        for (Map.Entry<Envelope, Long> timestamp : timestamps.entrySet()) {

            addChildren(new Task[]{new GetStreamMetadataTask(timestamp.getKey(), timestamp.getValue(), transport, store).build()});

        }

        if (getChildren().isEmpty()) {
            setState(STATE_DONE);
            return false;
        }

        for (Task child : getChildren()) {
            if (child.getState() == STATE_READY) {
                scheduleChild(child);
            }
        }


        return true;

    }

    @Override
    protected void onTaskComplete(Task task, int oldState, int newState) {

        switch (newState) {
            case STATE_READY:
                scheduleChild(task);
                break;
            default:
                break;
        }

    }
}
