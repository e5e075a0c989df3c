/*
 * Fetches each conversation the store lists as pending by running one ConversationFetchTask child
 * per envelope on the executor. execute builds the children from the store's pending list and
 * schedules every child already in STATE_READY, and onTaskComplete reschedules any child that
 * returns to STATE_READY.
 */
package com.calroto.sdk.internal.sync.tasks;

import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.sdk.internal.sync.core.tasks.ConversationFetchTask;
import com.calroto.task.ExecutorTask;
import com.calroto.task.core.Task;
import com.calroto.task.executor.TaskExecutor;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.TransportClient;

import java.util.List;

public class ConversationSyncTask extends ExecutorTask {
    private final SyncStore store;
    private final TransportClient transport;

    public ConversationSyncTask(final TaskExecutor executor, final SyncStore store,
            final TransportClient transport) {
        super(executor);
        this.store = store;
        this.transport = transport;
    }

    @Override
    public boolean execute() {
        final List<Envelope> pendingConversations = store.getPendingConversations();

        for (Envelope pendingConversation : pendingConversations) {
            addChildren(new Task[]{new ConversationFetchTask(transport, store, pendingConversation).build()});
        }

        // An empty pending list leaves no children, so the task marks itself done and returns
        // false instead of waiting on work.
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
