/*
 * Prepares queued mutations and posts them as child tasks. Inside one store transaction it gives
 * each pending mutation the stream id of its envelope and a seq from its linked event, then saves
 * those that got both. After the transaction it creates one PostMutationTask for each mutation the
 * store reports as ready to post. With no children it marks itself STATE_DONE and returns false.
 */
package com.calroto.sdk.internal.sync.tasks;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.sdk.internal.util.LogTag;
import com.calroto.task.ExecutorTask;
import com.calroto.task.core.Task;
import com.calroto.task.executor.TaskExecutor;
import com.calroto.transport.errors.Change;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.SyncEvent;
import com.calroto.transport.errors.TransportClient;

import java.util.ArrayList;
import java.util.List;

public class MutationSyncTask extends ExecutorTask {

    private static final LogTag log = SdkLog.tag(MutationSyncTask.class);

    private final SyncStore store;
    private final TransportClient transportClient;

    public MutationSyncTask(TaskExecutor taskExecutor, SyncStore store, TransportClient transportClient) {
        super(taskExecutor);
        this.store = store;
        this.transportClient = transportClient;
    }

    @Override
    public boolean execute() {
        SQLiteDatabase db = null;
        try {
            // If beginTransaction throws, db stays null and the finally block still calls
            // endTransaction with that null.
            db = store.beginTransaction();

            // Associate queued Mutations with existing Envelopes
            List<Change> unauthedMutations = store.getPendingMutations(db);
            List<Change> authedMutations = new ArrayList<>(unauthedMutations.size());
            for (Change mutation : unauthedMutations) {
                Envelope envelope = store.getEnvelope(mutation.getStreamDatabaseId());
                // A mutation whose envelope is missing or has no stream id is left untouched in
                // the store for this run.
                if (envelope == null || !envelope.hasStreamId()) continue;

                mutation.setStreamId(envelope.getStreamId());

                Long syncEventId = mutation.getEventDatabaseId();
                // Only mutations that carry an event database id look up their event, using the
                // same transaction handle.
                SyncEvent event = syncEventId != null ? store.getEvent(db, syncEventId) : null;
                // A target other than EVENT or STREAM matches no case, so that mutation is not
                // added.
                switch (mutation.getTarget()) {
                    // An EVENT mutation with no event is logged and thrown. The throw skips
                    // setTransactionSuccessful, so nothing from this run is marked successful.
                    case EVENT:  // Event deletion
                        if (event == null) {
                            if (SdkLog.isLoggable(Log.ERROR)) SdkLog.error(log, "Mutation for event deletion doesn't have event. Mutation: " + mutation.toString());
                            throw new IllegalStateException("Mutation for event deletion doesn't have event. Mutation: " + mutation.toString());
                        }
                        // An event with no seq keeps this mutation out of authedMutations for this
                        // run.
                        if (!event.hasSeq()) continue;
                        mutation.setSeq(event.getSeq());
                        authedMutations.add(mutation);
                        break;
                    case STREAM:
                        if (event == null) {
                            // Example: a STREAM mutation with no event id gets seq 0 and is saved,
                            // while one whose event lacks a seq is skipped.
                            mutation.setSeq(0);
                            authedMutations.add(mutation);
                        } else {
                            if (!event.hasSeq()) continue;
                            mutation.setSeq(event.getSeq());
                            authedMutations.add(mutation);
                        }
                        break;
                }
            }
            if (!authedMutations.isEmpty()) {
                // Persists the stream id and seq set on each collected mutation.
                store.updateMutations(authedMutations);
            }

            db.setTransactionSuccessful();
        } finally {
            store.endTransaction(db);
        }

        // Runs after endTransaction, so this list is read outside the transaction.
        for (Change mutation : store.getMutationsToPost()) {
            Task postMutationTask = new PostMutationTask(transportClient, store, mutation).build();
            addChildren(new Task[]{postMutationTask});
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

        // Returns true whenever any child exists, even if none was in STATE_READY.
        return true;
    }

    @Override
    protected void onTaskComplete(Task task, int oldStatus, int newStatus) {
        // A subtask that returns to STATE_READY is submitted again.
        if (newStatus == STATE_READY) scheduleChild(task);
    }

}
