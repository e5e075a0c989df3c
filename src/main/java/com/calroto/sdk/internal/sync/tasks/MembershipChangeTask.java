/*
 * Picks member-added and member-removed events out of the store's pending events and posts them in
 * one batch through a PostEventsTask child. Events without a stream id, and events of any other
 * type, are passed over. If nothing is left the task ends in STATE_DONE and returns false;
 * otherwise the child is scheduled and then rescheduled from onTaskComplete on STATE_READY.
 */
package com.calroto.sdk.internal.sync.tasks;

import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.task.ExecutorTask;
import com.calroto.task.core.Task;
import com.calroto.task.executor.TaskExecutor;
import com.calroto.transport.errors.SyncEvent;
import com.calroto.transport.errors.TransportClient;

import java.util.ArrayList;
import java.util.List;

public class MembershipChangeTask extends ExecutorTask {

    private final SyncStore store;
    private final TransportClient transport;

    public MembershipChangeTask(final TaskExecutor executor, final SyncStore store, final TransportClient transport) {
        super(executor);
        this.store = store;
        this.transport = transport;
    }

    @Override
    public boolean execute() {
        final List<SyncEvent> pendingEvents = store.getPendingEvents();
        final List<SyncEvent> membershipEvents = new ArrayList<SyncEvent>();
        for (SyncEvent event : pendingEvents) {
            if (event.getStreamId() == null) {
                continue;
            }
            switch (event.getEventType()) {
                case MEMBER_ADDED:
                case MEMBER_REMOVED:
                    membershipEvents.add(event);
                    break;
                default:
                    break;
            }
        }
        // The list returned by the store is emptied once the membership events have been copied
        // out; membershipEvents keeps its own references, so the batch is unaffected.
        pendingEvents.clear();

        // No child is added for an empty batch, which leads to the STATE_DONE exit below.
        if (!membershipEvents.isEmpty()) {
            addChildren(new Task[]{new PostEventsTask(transport, store, membershipEvents).build()});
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
