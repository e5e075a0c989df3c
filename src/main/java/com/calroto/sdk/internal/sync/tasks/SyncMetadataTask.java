/*
 * Fetches metadata through a single FetchMetadataTask child built from the store and transport.
 * execute adds the child, schedules it if it is already in STATE_READY, and returns true.
 * onTaskComplete reschedules the child each time it comes back to STATE_READY.
 */
package com.calroto.sdk.internal.sync.tasks;

import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.sdk.internal.sync.core.tasks.FetchMetadataTask;
import com.calroto.task.ExecutorTask;
import com.calroto.task.core.Task;
import com.calroto.task.executor.TaskExecutor;
import com.calroto.transport.errors.TransportClient;

public class SyncMetadataTask extends ExecutorTask {
    private final SyncStore store;
    private final TransportClient transport;

    public SyncMetadataTask(final TaskExecutor executor,
            final SyncStore store, final TransportClient transport) {
        super(executor);
        this.store = store;
        this.transport = transport;
    }

    @Override
    public boolean execute() {

        // A child is always added here, so execute has no early STATE_DONE exit and always reports
        // true.
        addChildren(new Task[]{new FetchMetadataTask(store, transport).build()});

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
