/*
 * Requests presence for one conversation through a GetPresenceTask child, but only when the
 * enabled flag was set at construction. With the flag off no child is added and execute ends in
 * STATE_DONE, returning false; otherwise the child is scheduled and then rescheduled by
 * onTaskComplete each time it reports STATE_READY.
 */
package com.calroto.sdk.internal.sync.tasks;

import com.calroto.task.ExecutorTask;
import com.calroto.task.core.Task;
import com.calroto.task.executor.TaskExecutor;
import com.calroto.transport.errors.TransportClient;

public class FetchSyncTask extends ExecutorTask {

    private final TransportClient transport;

    private final String conversationId;

    /**
     * Decides in execute whether the presence child is created at all; false makes the task a
     * no-op.
     */
    private final boolean enabled;

    public FetchSyncTask(final TaskExecutor executor, final TransportClient transport,
            final String conversationId, final boolean enabled) {
        super(executor);
        this.transport = transport;
        this.conversationId = conversationId;
        this.enabled = enabled;
    }

    @Override
    public boolean execute() {
        if (enabled) {
            addChildren(new Task[]{new GetPresenceTask(transport, conversationId).build()});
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
    protected void onTaskComplete(final Task task, final int oldState, final int newState) {
        switch (newState) {
            case STATE_READY:
                scheduleChild(task);
                break;
            default:
                break;
        }
    }

}
