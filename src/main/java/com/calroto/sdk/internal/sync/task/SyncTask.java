/*
 * Runs the network half of a sync pass on the executor. start submits one task that calls runSteps
 * and turns any throwable into an aborted outcome and an error callback. COMPLETE is always
 * signalled last. runSteps submits groups of task trees in a fixed order: first the posting
 * groups, then the fetching groups. run blocks until every tree in a group has settled or the
 * group's deadline passes, and report turns each throwable recorded on a tree into a SyncError
 * sent to the callback.
 */
package com.calroto.sdk.internal.sync.task;

import android.util.Log;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.internal.persistence.query.SyncRange;
import com.calroto.sdk.internal.persistence.query.SyncTypes;
import com.calroto.sdk.internal.sync.ProgressTracker;
import com.calroto.sdk.internal.sync.SyncMode;
import com.calroto.sdk.internal.sync.SyncResults;
import com.calroto.sdk.internal.sync.core.SyncConstants;
import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.sdk.internal.sync.tasks.ConversationSyncTask;
import com.calroto.sdk.internal.sync.tasks.DeleteMessagesTask;
import com.calroto.sdk.internal.sync.tasks.EventSyncTask;
import com.calroto.sdk.internal.sync.tasks.FetchSyncTask;
import com.calroto.sdk.internal.sync.tasks.GetMutationsTask;
import com.calroto.sdk.internal.sync.tasks.HistoricSyncTask;
import com.calroto.sdk.internal.sync.tasks.LayerEventsTask;
import com.calroto.sdk.internal.sync.tasks.MembershipChangeTask;
import com.calroto.sdk.internal.sync.tasks.MessageSyncTask;
import com.calroto.sdk.internal.sync.tasks.MissingSyncTask;
import com.calroto.sdk.internal.sync.tasks.MutationSyncTask;
import com.calroto.sdk.internal.sync.tasks.PresenceSyncTask;
import com.calroto.sdk.internal.sync.tasks.SyncEventsTask;
import com.calroto.sdk.internal.sync.tasks.SyncMetadataTask;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.task.core.CompositeTask;
import com.calroto.task.core.Task;
import com.calroto.task.core.TaskMessage;
import com.calroto.task.executor.TaskExecutor;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.Transport;
import com.calroto.transport.errors.TransportClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The network step of a sync pass: posts what outbound recon prepared, then fetches what the server
 * has, each step a task tree on the executor. Failures that the tasks report become SyncErrors for
 * the callback; the state goes STARTED, POSTING, FETCHING, COMPLETE.
 */
public class SyncTask {
    /**
     * Signalled through changeState as POSTING, then FETCHING, then COMPLETE. STARTED is only the
     * initial value and is never signalled. A failure while posting goes straight from POSTING to
     * COMPLETE.
     */
    public enum State {
        STARTED,
        POSTING,
        FETCHING,
        COMPLETE
    }

    /**
     * Called on the thread that runs the pass, not the one that called start.
     */
    public interface Callback {
        void onStateChanged(SyncTask syncTask, State previousState, State newState);

        void onError(SyncTask syncTask, SyncError error);
    }

    public interface Results {
        AtomicBoolean getSkippedStreams();

        AtomicBoolean getSkippedEventsDueToCap();
    }

    /**
     * Adds the user id to the sync store. runSteps uses it as the identity for LayerEventsTask and
     * FetchSyncTask.
     */
    public interface Storage extends SyncStore {
        String getUserId();
    }

    public interface Context {
        Storage getTaskStorage();

        Transport getTransport();

        AtomicInteger getRetryCount();

        Integer getCursorBuffer();

        UUID getSessionUuid();

        SyncMode getCallback();

        AtomicBoolean getHistoricSyncEnabled();

        AtomicReference<HashSet<UUID>> getConversationIds();

        AtomicReference<LayerClient.Options.HistoricSyncPolicy> getHistoricSyncPolicy();

        AtomicReference<SyncResults> getResults();

        AtomicBoolean getHasMoreEvents();

        AtomicBoolean getIncludeAllEvents();
    }

    /** How the pass ended: aborted when it could not run to its end. */
    public static class Outcome {
        /**
         * Volatile because the pass thread writes it while other threads may read it through
         * getOutcome.
         */
        private volatile boolean aborted;

        public boolean isAborted() {
            return aborted;
        }
    }

    /**
     * 100 seconds per group passed to run, shared by every task in that group.
     */
    private static final long STEP_TIMEOUT_MS = 100000;

    private final TaskExecutor executor;
    private final Context context;
    private final SyncResults results;
    private final Outcome outcome = new Outcome();
    /**
     * The same reference goes to the fetch tasks. The listener below replaces its tracker with
     * each update they report.
     */
    private final AtomicReference<ProgressTracker> progress = new AtomicReference<>(new ProgressTracker());
    private Callback callback;
    /**
     * Read and written only by changeState.
     */
    private State state = State.STARTED;

    public SyncTask(TaskExecutor executor, Context context, SyncResults results) {
        this.executor = executor;
        this.context = context;
        this.results = results;
    }

    public SyncTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public Outcome getOutcome() {
        return outcome;
    }

    public AtomicReference<ProgressTracker> getProgress() {
        return progress;
    }

    /**
     * Returns right after submitting. Failures never reach the caller; they arrive through the
     * callback and getOutcome.
     */
    public SyncTask start() {
        executor.submit(new CompositeTask<Void, Void>((Void) null) {
            @Override
            protected Void execute(Void args) {
                try {
                    runSteps();
                } catch (Throwable t) {
                    outcome.aborted = true;
                    // A failure outside a reported task, a timeout included, carries a null task.
                    error(null, t);
                } finally {
                    // In finally, so COMPLETE follows success and failure alike, with whatever
                    // state was reached as the previous one.
                    changeState(State.COMPLETE);
                }
                return null;
            }
        }.build());
        return this;
    }

    private void runSteps() throws InterruptedException {
        Storage store = context.getTaskStorage();
        // A transport that is not a TransportClient throws here, and start turns that into an
        // aborted pass.
        TransportClient client = (TransportClient) context.getTransport();
        String userId = store.getUserId();
        changeState(State.POSTING);
        // Streams first: events, members and mutations are posted to streams the server knows.
        run(new ConversationSyncTask(executor, store, client));
        // These run together, after the stream group has settled.
        run(new EventSyncTask(executor, store, client), new MembershipChangeTask(executor, store, client),
                new PresenceSyncTask(executor, store, client), new DeleteMessagesTask(executor, store, client),
                new LayerEventsTask(executor, userId, store, client));
        // Mutations bind to the seqs the events just got.
        run(new MutationSyncTask(executor, store, client));

        changeState(State.FETCHING);
        SyncConstants.SyncListener listener = p -> progress.set(p);
        // Fetches from offset 0 in pages of SyncConstants.PAGE_SIZE, alongside the FetchSyncTask.
        run(new SyncEventsTask(executor, store, client, 0, SyncConstants.PAGE_SIZE, context.getCallback(),
                context.getIncludeAllEvents().get(), progress, listener), new FetchSyncTask(executor, client, userId, true));
        Map<Envelope, Long> withoutMetadata = new LinkedHashMap<>();
        List<UUID> streamIds = new ArrayList<>();
        // Stream ids come from the store's MUTATION sync ranges. Those with an envelope but no
        // metadata version go to MissingSyncTask, with null values in the map.
        for (SyncRange range : store.getRanges(SyncTypes.SyncType.MUTATION, null)) streamIds.add(range.conversationId);
        for (UUID streamId : streamIds) {
            Envelope envelope = store.getEnvelope(streamId);
            if (envelope != null && store.getStreamMetadataVersion(streamId) == null) withoutMetadata.put(envelope, null);
        }
        // ConversationSyncTask runs again here so that streams fetched above are handled too.
        run(new ConversationSyncTask(executor, store, client), new MessageSyncTask(executor, store, client),
                new GetMutationsTask(executor, store, client, streamIds), new MissingSyncTask(executor, store, client, withoutMetadata));
        run(new SyncMetadataTask(executor, store, client));
        // Each conversation gets its own run call, and so its own deadline, one after another.
        if (context.getHistoricSyncEnabled().get()) {
            for (UUID conversationId : context.getConversationIds().get()) {
                run(new HistoricSyncTask(context.getSessionUuid(), conversationId.toString(), executor, store, client,
                        context.getHistoricSyncPolicy().get(), progress, new AtomicBoolean(true), context.getConversationIds(), listener));
            }
        }
        // True while the store still holds pending messages after the pass.
        results.isReady().set(!store.getPendingMessages().isEmpty());
    }

    /** Runs the tasks on the executor, waits until each tree has settled, and reports what failed. */
    private void run(CompositeTask... tasks) throws InterruptedException {
        // Every tree is submitted before any wait, so the tasks of a group run at once.
        for (CompositeTask task : tasks) {
            executor.submit(task.build());
        }
        // One deadline for the whole group. If the first task takes 90 seconds, the rest have 10
        // left.
        long end = System.currentTimeMillis() + STEP_TIMEOUT_MS;
        for (CompositeTask task : tasks) {
            // Polls every 10 ms. On timeout it marks the pass aborted and throws, which skips the
            // rest of this group's reports and every later group.
            while (!settled(task)) {
                if (System.currentTimeMillis() > end) {
                    outcome.aborted = true;
                    throw new IllegalStateException("Sync step timed out: " + task);
                }
                Thread.sleep(10);
            }
            report(task);
        }
    }

    /**
     * ALL_DONE and EARLY_FINISHED count as settled. A DONE composite is settled only once each of
     * its children is, checked recursively. A DONE leaf is settled, and every other state is not.
     */
    private static boolean settled(Task task) {
        switch (task.getState()) {
            case Task.STATE_ALL_DONE:
            case Task.STATE_EARLY_FINISHED:
                return true;
            case Task.STATE_DONE:
                if (!(task instanceof CompositeTask)) return true;
                for (Object child : ((CompositeTask) task).getChildren()) {
                    if (!settled((Task) child)) return false;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Walks the tree depth first, sending each recorded throwable to error with the task that held
     * it.
     */
    private void report(Task task) {
        for (TaskMessage message : (Iterable<TaskMessage>) task.getMessages()) {
            if (message.getThrowable() != null) error(task, message.getThrowable());
        }
        if (task instanceof CompositeTask) {
            for (Object child : ((CompositeTask) task).getChildren()) report((Task) child);
        }
    }

    /**
     * Logs at ERROR level when that level is loggable, then wraps the throwable so the callback
     * gets both the task and the cause. The message may be null.
     */
    private void error(Object task, Throwable t) {
        if (SdkLog.isLoggable(Log.ERROR)) SdkLog.error("SyncTask", "Sync error in " + task, t);
        if (callback != null) callback.onError(this, new SyncError(task, t, t.getMessage()));
    }

    /**
     * The callback receives both the previous and the new state, and is told even when they are
     * equal.
     */
    private void changeState(State newState) {
        State previous = state;
        state = newState;
        if (callback != null) callback.onStateChanged(this, previous, newState);
    }
}
