package com.calroto.sdk.internal.sync;

import android.util.Log;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.internal.listeners.Listener;
import com.calroto.sdk.internal.persistence.Transactions;
import com.calroto.sdk.internal.status.StatusProvider;
import com.calroto.sdk.internal.sync.task.SyncError;
import com.calroto.sdk.internal.sync.task.SyncTask;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.sdk.internal.util.LogTag;
import com.calroto.task.backoff.BackOff;
import com.calroto.task.backoff.ExponentialBackOff;
import com.calroto.task.executor.TaskExecutor;
import com.calroto.transport.errors.ErrorType;
import com.calroto.transport.errors.TransportClient;
import com.calroto.transport.errors.TransportException;

import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs sync passes (SyncReconTask) one at a time over a session per pass. A pass that failed only
 * in ways the transport calls retryable runs again after a back-off, up to MAX_RETRIES times; a
 * pass that left more to fetch runs again at once.
 */
public class SyncEngine {
    static final LogTag logTag = SdkLog.tag(SyncEngine.class);
    static final int MAX_RETRIES = 3;

    volatile boolean cancelled;

    private final TransportClient transport;
    private final Transactions store;
    private final TaskExecutor executor;
    private final StatusProvider status;
    private final Listener listener;
    private final SyncListener syncListener;
    private final ScheduledExecutorService runner = Executors.newSingleThreadScheduledExecutor();
    private BackOff backOff = newBackOff();

    public SyncEngine(TransportClient transport, Transactions store, TaskExecutor executor, StatusProvider status,
                      Listener listener, SyncListener syncListener) {
        this.transport = transport;
        this.store = store;
        this.executor = executor;
        this.status = status;
        this.listener = listener;
        this.syncListener = syncListener;
    }

    private static BackOff newBackOff() {
        return new ExponentialBackOff();
    }

    /** Starts a pass in the given mode; historic mode also fetches the past of the given conversations. */
    public void sync(SyncMode mode, HashSet<UUID> historicConversations, LayerClient.Options.HistoricSyncPolicy policy) {
        boolean historic = historicConversations != null && !historicConversations.isEmpty();
        SyncSession session = new SyncSession(mode, 0, UUID.randomUUID(), "sync", transport, store, status, listener,
                syncListener, null, policy, historic, historic ? historicConversations : new HashSet<UUID>(), false, false);
        schedule(session, 0);
    }

    public void sync() {
        sync(SyncMode.NORMAL_SYNCRECON, null, LayerClient.Options.HistoricSyncPolicy.FROM_LAST_MESSAGE);
    }

    private void schedule(SyncSession session, long delayMillis) {
        runner.schedule(new SyncReconTask(this, session, new SyncResults(), true, false, executor), delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Stops the engine: passes not begun yet do nothing, and the running one is waited for (up to a minute), so that
     * no other engine on the same store meets it half way, such as creating a stream that this one is creating.
     */
    public void cancel() {
        cancelled = true;
        runner.shutdown();
        try {
            runner.awaitTermination(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void onSyncReconFinished(SyncSession session, SyncTask task, SyncResults results, boolean shouldContinue, boolean force) {
        boolean retryable = !session.getErrors().isEmpty();
        for (Error error : session.getErrors()) {
            retryable &= error.getCause() instanceof TransportException
                    && ((TransportException) error.getCause()).getType() != ErrorType.UNRECOVERABLE;
        }
        if (retryable && session.getRetryCount().get() <= MAX_RETRIES) {
            long delay;
            try {
                delay = backOff.nextBackOff();
            } catch (java.io.IOException e) {
                delay = -1;
            }
            if (delay >= 0) {
                if (SdkLog.isLoggable(Log.INFO)) SdkLog.verbose(logTag, "Retrying sync after " + session.getErrors());
                session.getErrors().clear();
                session.getRetryCount().incrementAndGet();
                schedule(session, delay);
                return;
            }
        }
        backOff = newBackOff();
        boolean done = results.isDone() || !shouldContinue;
        if (listener != null) listener.onEntryInserted(results, session.getCallback(), done);
        if (!done && session.getErrors().isEmpty()) schedule(session, 0);
    }

    void onSyncError(SyncSession session, SyncTask task, SyncError error) {
        if (syncListener != null) syncListener.onError(task, error);
    }

    void onSyncStateChanged(SyncSession session, SyncTask task, SyncTask.State state) {
        if (syncListener == null) return;
        if (state == SyncTask.State.POSTING) syncListener.onStarted(task);
        syncListener.onStateChanged(task, state);
    }
}
