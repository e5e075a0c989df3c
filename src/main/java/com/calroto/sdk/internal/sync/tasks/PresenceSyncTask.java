/*
 * Turns the store's pending presence update into a PostPresenceTask child. The store may report at
 * most one member; more than one is logged and thrown as an IllegalStateException. The member's
 * status is mapped to the transport Status by its numeric value and paired with the member's user
 * id. With no child the task marks itself STATE_DONE and returns false. Otherwise it schedules the
 * ready children and reschedules any child that returns to STATE_READY.
 */
package com.calroto.sdk.internal.sync.tasks;

import android.util.Log;

import com.calroto.sdk.internal.model.identity.Member;
import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.task.ExecutorTask;
import com.calroto.task.core.Task;
import com.calroto.task.executor.TaskExecutor;
import com.calroto.transport.errors.TransportClient;
import com.calroto.transport.thrift.identity.Presence;
import com.calroto.transport.thrift.identity.Status;

import java.util.LinkedHashSet;

public class PresenceSyncTask extends ExecutorTask {

    private final SyncStore store;
    private final TransportClient transportClient;

    public PresenceSyncTask(TaskExecutor taskExecutor, SyncStore store, TransportClient transportClient) {
        super(taskExecutor);
        this.store = store;
        this.transportClient = transportClient;
    }

    @Override
    public boolean execute() {
        LinkedHashSet<Member> membersWithPresenceUpdates = store.getPresenceUpdates();
        // A null set and an empty set both lead to no child task from this run.
        if (membersWithPresenceUpdates != null) {
            if (membersWithPresenceUpdates.size() > 1) {
                if (SdkLog.isLoggable(Log.ERROR)) SdkLog.error("ContentValues", "Presence updates found for more than one user: " + membersWithPresenceUpdates);
                throw new IllegalStateException("Presence updates found for more than one user: " + membersWithPresenceUpdates);
            }

            Member memberWithPresenceUpdate = null;
            if (membersWithPresenceUpdates.iterator().hasNext()) {
                memberWithPresenceUpdate = membersWithPresenceUpdates.iterator().next();
            }

            if (memberWithPresenceUpdate != null) {
                // Example: a member status whose value is 2 maps to the transport Status whose
                // value is 2. findByValue gets only that number, so the two enums have to share
                // their numeric values.
                Status status = Status.findByValue(memberWithPresenceUpdate.getStatus().getValue());
                Presence presence = new Presence(memberWithPresenceUpdate.getUserId(), status);
                Task postPresenceTask = new PostPresenceTask(transportClient, presence).build();
                addChildren(new Task[]{postPresenceTask});
            }
        }

        // With nothing queued, the task sets STATE_DONE and returns false. Otherwise only subtasks in
        // STATE_READY are submitted.
        if (getChildren().isEmpty()) {
            setState(STATE_DONE);
            return false;
        }

        for (Task task : getChildren()) {
            if (task.getState() == STATE_READY) scheduleChild(task);

        }
        return true;
    }

    @Override
    protected void onTaskComplete(Task task, int oldStatus, int newStatus) {
        if (newStatus == STATE_READY) scheduleChild(task);
    }
}
