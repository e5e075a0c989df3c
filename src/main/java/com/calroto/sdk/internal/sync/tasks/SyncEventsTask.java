/*
 * Fetches sync events through one SyncEventsFetchTask child, whose options carry the offset,
 * limit, mode, include-all flag and shared progress reference given to the constructor. execute
 * adds and schedules that child, and onTaskComplete reschedules it each time it returns to
 * STATE_READY. The listener and progress reference reach the child unchanged, so progress the
 * child records is visible through the same AtomicReference the caller holds.
 */
package com.calroto.sdk.internal.sync.tasks;

import com.calroto.sdk.internal.sync.ProgressTracker;
import com.calroto.sdk.internal.sync.SyncMode;
import com.calroto.sdk.internal.sync.core.SyncConstants.SyncListener;
import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.sdk.internal.sync.core.tasks.SyncEventsFetchTask;
import com.calroto.sdk.internal.sync.core.tasks.SyncEventsFetchTask.SyncOptions;
import com.calroto.task.ExecutorTask;
import com.calroto.task.core.Task;
import com.calroto.task.executor.TaskExecutor;
import com.calroto.transport.errors.TransportClient;

import java.util.concurrent.atomic.AtomicReference;

public class SyncEventsTask extends ExecutorTask {


    private final SyncStore store;
    private final TransportClient transport;
    /**
     * Held as an Integer boxed from the int constructor argument, so it is never null here.
     */
    private final Integer offset;
    private final int limit;
    private final SyncMode mode;
    private final boolean includeAll;
    /**
     * Shared with the caller and handed to the child inside SyncOptions.
     */
    private final AtomicReference<ProgressTracker> resultRef;
    private final SyncListener listener;

    public SyncEventsTask(final TaskExecutor executor, final SyncStore store,
            final TransportClient transport, final int offset,
            final int limit, final SyncMode mode, final boolean includeAll,
            final AtomicReference<ProgressTracker> resultRef,
            final SyncListener listener) {
        super(executor);
        this.store = store;
        this.transport = transport;
        this.offset = offset;
        this.limit = limit;
        this.mode = mode;
        this.includeAll = includeAll;
        this.resultRef = resultRef;
        this.listener = listener;
    }

    @Override
    public boolean execute() {

        //get the events
        addChildren(new Task[]{new SyncEventsFetchTask(transport, store, listener,
                new SyncOptions(offset, limit, mode, includeAll, resultRef)).build()});



        if (getChildren().isEmpty()) {
            setState(STATE_DONE);
            return false;
        }

        // A child not yet in STATE_READY is not scheduled now; its later STATE_READY report is
        // handled in onTaskComplete.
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
