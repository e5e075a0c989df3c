/*
 * Collects pending sync events from the store and keeps those that have a stream id and are not
 * member additions or removals. All kept events go to one PostEventsTask child. With no children
 * the task marks itself STATE_DONE and returns false. Otherwise it schedules the ready children
 * and reschedules any child that goes back to STATE_READY.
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

public class EventSyncTask extends ExecutorTask {

    private final SyncStore store;
    private final TransportClient transportClient;

    public EventSyncTask(TaskExecutor taskExecutor, SyncStore store, TransportClient transportClient) {
        super(taskExecutor);
        this.store = store;
        this.transportClient = transportClient;
    }

    @Override
    public boolean execute() {
        List<SyncEvent> events = store.getPendingEvents();
        List<SyncEvent> eventsToSend = new ArrayList<>(events.size());
        for (SyncEvent event : events) {
            if (event.getStreamId() == null) continue;
            switch (event.getType()) {
                case MEMBER_ADDED:
                case MEMBER_REMOVED:
                    continue;
                default:
                    eventsToSend.add(event);
            }
        }
        events.clear();

        if (!eventsToSend.isEmpty()) {
            Task postEventsTask = new PostEventsTask(transportClient, store, eventsToSend).build();
            // One child task carries the whole batch for this execute call.
            addChildren(new Task[]{postEventsTask});
        }

        if (getChildren().isEmpty()) {
            setState(STATE_DONE);
            return false;
        }

        for (Task task : getChildren()) {
            if (task.getState() == STATE_READY) scheduleChild(task);

        }
        // Returns true whenever at least one child exists, even if none was in STATE_READY.
        return true;
    }

    @Override
    protected void onTaskComplete(Task task, int oldStatus, int newStatus) {
        // A subtask that returns to STATE_READY is submitted again.
        if (newStatus == STATE_READY) scheduleChild(task);
    }
}
