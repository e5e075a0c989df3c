/*
 * Posts the store's pending identity updates to the server through a single
 * PostIdentityUpdatesTask child. execute copies the pending updates into a set and ends in
 * STATE_DONE when that set is empty; otherwise it schedules the child, and onTaskComplete puts the
 * child back on the executor whenever it returns to STATE_READY.
 */
package com.calroto.sdk.internal.sync.tasks;

import com.calroto.sdk.internal.data.model.StoredIdentity;
import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.task.ExecutorTask;
import com.calroto.task.core.Task;
import com.calroto.task.executor.TaskExecutor;
import com.calroto.transport.errors.TransportClient;

import java.util.HashSet;
import java.util.Set;

public class DeleteMessagesTask extends ExecutorTask {
    private final SyncStore store;
    private final TransportClient transport;

    public DeleteMessagesTask(final TaskExecutor executor, final SyncStore store,
            final TransportClient transport) {
        super(executor);
        this.store = store;
        this.transport = transport;
    }

    @Override
    public boolean execute() {

        // Copying into a HashSet drops duplicate identities, so two equal entries become one
        // update in the child's batch.
        final Set<StoredIdentity> envelopeIds = new HashSet<StoredIdentity>(store.getPendingIdentityUpdates());
        if (envelopeIds.isEmpty()) {
            setState(STATE_DONE);
            return false;
        }

        addChildren(new Task[]{new PostIdentityUpdatesTask(transport, store, envelopeIds).build()});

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
