/*
 * Runs a historic sync for one conversation as a single HistoricSyncPageTask child and keeps the
 * envelope list that child produces. The session id, policy, progress reference, running flag,
 * session id set and listener are passed through unchanged, so the child and whoever created this
 * task share the same atomic objects. onTaskComplete reschedules the child on STATE_READY, takes
 * its result on the first STATE_DONE or STATE_ALL_DONE, and logs its queued messages on
 * STATE_EARLY_FINISHED.
 */
package com.calroto.sdk.internal.sync.tasks;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.internal.sync.ProgressTracker;
import com.calroto.sdk.internal.sync.core.SyncConstants.SyncListener;
import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.sdk.internal.sync.core.tasks.HistoricSyncPageTask;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.sdk.internal.util.LogTag;
import com.calroto.task.ExecutorTask;
import com.calroto.task.core.Task;
import com.calroto.task.core.TaskMessage;
import com.calroto.task.executor.TaskExecutor;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.TransportClient;

import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class HistoricSyncTask extends ExecutorTask {

    private static final LogTag log = SdkLog.getTag(HistoricSyncTask.class);
    private final UUID sessionId;
    private final String conversationId;
    private final SyncStore store;
    private final TransportClient transport;
    private final LayerClient.Options.HistoricSyncPolicy syncPolicy;
    private final AtomicReference<ProgressTracker> resultRef;
    private final AtomicBoolean running;
    private final AtomicReference<HashSet<UUID>> sessionIds;
    private final SyncListener listener;

    /**
     * Set only from the first finishing child report and null until then; it stays null if the
     * child finishes early.
     */
    private List<Envelope> results;

    public HistoricSyncTask(final UUID sessionId, final String conversationId,
            final TaskExecutor executor,
            final SyncStore store, final TransportClient transport,
            final LayerClient.Options.HistoricSyncPolicy syncPolicy,
            final AtomicReference<ProgressTracker> resultRef,
            final AtomicBoolean running,
            final AtomicReference<HashSet<UUID>> sessionIds,
            final SyncListener listener) {

        super(executor);
        this.sessionId = sessionId;
        this.conversationId = conversationId;
        this.store = store;
        this.transport = transport;
        this.syncPolicy = syncPolicy;
        this.resultRef = resultRef;
        this.running = running;
        this.sessionIds = sessionIds;
        this.listener = listener;
    }


    @Override
    public boolean execute() {

        final HistoricSyncPageTask historicSyncPageTaskPage =
                new HistoricSyncPageTask(sessionId, conversationId, transport, store, syncPolicy,
                        resultRef, running, sessionIds, listener);
        addChildren(new Task[]{historicSyncPageTaskPage.build()});
        scheduleChild(historicSyncPageTaskPage);
        return true;
    }

    @Override
    protected void onTaskComplete(final Task task, final int oldState, final int newState) {

        switch (newState) {
            case STATE_READY:
                scheduleChild(task);
                break;
            case STATE_DONE:
            case STATE_ALL_DONE:
                // Only the first finished result is kept; a later STATE_DONE or STATE_ALL_DONE
                // report does not replace it.
                if (results == null) {
                    results = ((HistoricSyncPageTask) task).getResult();
                }
                break;
            case STATE_EARLY_FINISHED:
                // The messages an early-finished child queued are written to the error log one by
                // one and are not passed on.
                for (TaskMessage taskMessage : (Queue<TaskMessage>) task.getMessages()) {
                    SdkLog.error(log, taskMessage.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns null until the child has reported STATE_DONE or STATE_ALL_DONE.
     */
    public List<Envelope> getResults() {
        return results;
    }
}
