/*
 * Runs one reconciliation pass for a session in three stages: outbound recon, a SyncTask that
 * synchronizes changes, and inbound recon that writes the results into the local database inside
 * one transaction. The calling thread blocks on a latch until the SyncTask reports COMPLETE or two
 * minutes pass. Once the batch has begun, each normal exit ends it through the cursor's finish,
 * passing true only after inbound recon completes, and then calls finishSync. finishSync turns the
 * collected errors into exceptions for the cursor store and returns control to the SyncEngine.
 * Errors go into the session's shared queue and are also forwarded to the engine as they happen.
 */
package com.calroto.sdk.internal.sync;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.internal.persistence.Transactions;
import com.calroto.sdk.internal.status.SyncStatus;
import com.calroto.sdk.internal.sync.query.ModelConverter;
import com.calroto.sdk.internal.sync.query.OutboundRecon;
import com.calroto.sdk.internal.sync.task.SyncError;
import com.calroto.sdk.internal.sync.task.SyncTask;
import com.calroto.sdk.internal.storage.update.ConversationCleaner;
import com.calroto.sdk.internal.storage.update.LastMessageUpdater;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.task.executor.TaskExecutor;
import com.calroto.transport.errors.TransportException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class SyncReconTask implements Runnable {
    private final SyncSession session;
    /**
     * Passed to ModelConverter.convert and back to the engine when the run finishes.
     */
    private final boolean forceSync;
    /**
     * When false, a non-historic run stops right after outbound recon; it is also handed back to
     * the engine in finishSync.
     */
    private final boolean shouldContinue;
    private final SyncResults results;
    private final TaskExecutor messageStore;
    /**
     * Its cancelled flag is checked once at the start of run, and it receives all state, error and
     * finish notifications.
     */
    final SyncEngine recon;


    SyncReconTask(SyncEngine recon,
                  SyncSession session,
                  SyncResults results,
                  boolean shouldContinue,
                  boolean forceSync,
                  TaskExecutor messageStore) {
        this.recon = recon;
        this.session = session;
        this.results = results;
        this.shouldContinue = shouldContinue;
        this.forceSync = forceSync;
        this.messageStore = messageStore;
    }


    /**
     * Converts each collected Error into a LayerException according to its cause. No cause, or a
     * cause of an unlisted type, gives UNKNOWN wrapping the Error itself; a TransportException
     * goes through fromTransportException; an SQLiteException gives DEVICE_PERSISTENCE_FAILURE
     * wrapping the cause. The list reaches the cursor store only if one exists. The engine is
     * notified either way, with syncTask null on early exits.
     */
    private void finishSync(SyncTask syncTask) {
        if (!session.getErrors().isEmpty()) {
            Collection<Error> errors = session.getErrors();
            List<LayerException> sdkExceptions = new ArrayList<>(errors.size());
            for (Error error : errors) {
                if (error.getCause() == null) {
                    sdkExceptions.add(new LayerException(LayerException.Type.UNKNOWN, error.getMessage(), error));
                } else if (error.getCause() instanceof TransportException) {
                    sdkExceptions.add(LayerException.fromTransportException((TransportException) error.getCause(),
                            error.getMessage()));
                } else if (error.getCause() instanceof SQLiteException) {
                    sdkExceptions.add(new LayerException(LayerException.Type.DEVICE_PERSISTENCE_FAILURE, error.getMessage(), error.getCause()));
                } else {
                    sdkExceptions.add(new LayerException(LayerException.Type.UNKNOWN, error.getMessage(), error));
                }
            }
            if (session.getCursorStore() != null && !sdkExceptions.isEmpty()) {
                session.getCursorStore().onErrors(sdkExceptions);
            }
        }


        // Runs whether or not errors were collected, so the engine hears about every run that
        // reaches finishSync.
        recon.onSyncReconFinished(session, syncTask, results, shouldContinue, forceSync);
    }


    /**
     * The error is queued on the session so finishSync can report it later, and it is also
     * forwarded at once.
     */
    private void onSyncError(SyncTask syncTask, SyncError error) {
        session.getErrors().add(error);
        this.recon.onSyncError(session, syncTask, error);
    }

    private void onStateChanged(SyncTask syncTask, SyncTask.State newState) {
        this.recon.onSyncStateChanged(session, syncTask, newState);
    }

    /**
     * Drives the three stages in order on the calling thread, which is held for up to two minutes
     * during the synchronize step.
     */
    @Override
    public void run() {
        if (SdkLog.isDebug()) SdkLog.debug("SyncRecon: Start run");
        // A cancelled engine returns here before any state changes, so neither finish nor
        // finishSync runs for this pass.
        if (this.recon.cancelled) return;
        // Counted down once, by the task callback, when the SyncTask reaches COMPLETE.
        final CountDownLatch latch = new CountDownLatch(1);

        //1. Set the Listener state to started
        if (session.getCursorStore() != null) {
            // The flag is true only when the session's active count is 1; SyncSession sets that
            // count to 1 in its constructor.
            session.getCursorStore().onEntryUpdated(session.getCallback(), session.getRetryCount().get() == 1);
        }

        // isSyncing is true for a HISTORIC_SYNCRECON session with an active count of 1, and that
        // case skips outbound recon below.
        if (session.isSyncing()) {
            if (SdkLog.isLoggable(Log.VERBOSE)) SdkLog.verbose(SyncEngine.logTag, "Historic Sync start");
        }

        //2: Begin Outbound Recon
        session.setSyncStatus(session.getCursor().begin(SyncStatus.Phase.OUTBOUND_RECON));
        if (SdkLog.isDebug()) SdkLog.debug("SyncRecon: Step 1: Outbound recon");
        // Historic first-run sessions skip outbound recon and ignore shouldContinue, going
        // straight to the synchronize step.
        if (!session.isSyncing()) {
            try {
                OutboundRecon.reconcile(session);
            } catch (Throwable throwable) {
                // The batch is closed as failed before the error is recorded; finishSync gets null
                // because no SyncTask exists yet.
                session.getCursor().finish(session.getBatchState(), false);
                onSyncError(null, new SyncError(null,
                        throwable,
                        throwable.getMessage()));
                finishSync(null);
                return;
            }
            // A run without continuation ends here as an unsuccessful batch even when outbound
            // recon succeeded.
            if (!shouldContinue) {
                session.getCursor().finish(session.getBatchState(), false);
                finishSync(null);
                return;
            }
        }

        //3: Synchronize Changes
        if (SdkLog.isDebug()) SdkLog.debug("SyncRecon: Step 2: Synchronize changes");

        // The phase is set on the status object that begin returned above.
        session.getBatchState().setPhase(SyncStatus.Phase.SYNC);
        // The task fills the same results object that ModelConverter reads during inbound recon.
        SyncTask syncTask = new SyncTask(messageStore, session, results);
        syncTask.setCallback(new SyncTask.Callback() {

            @Override
            public void onStateChanged(SyncTask syncTask, SyncTask.State previousState, SyncTask.State newState) {
                SyncReconTask.this.onStateChanged(syncTask, newState);
                // Every state is forwarded to the engine, but only COMPLETE releases the waiting
                // thread.
                if (newState != SyncTask.State.COMPLETE) {
                    return;
                }
                latch.countDown();
            }

            @Override
            public void onError(SyncTask syncTask, SyncError error) {
                // Task errors are recorded without releasing the latch, so the wait ends only on
                // COMPLETE or timeout.
                SyncReconTask.this.onSyncError(syncTask, error);
            }
        }).start();

        try {
            // The return value of await is ignored, so after 120000 ms (two minutes) the run moves
            // on to the outcome check as if the task had completed.
            latch.await(120000, TimeUnit.MILLISECONDS);
            // An aborted task ends the run before inbound recon, and the batch is closed as
            // failed.
            if (syncTask.getOutcome().isAborted()) {
                session.getCursor().finish(session.getBatchState(), false);
                finishSync(null);
                return;
            }
        } catch (InterruptedException e) {
            // An interrupt stops the run before inbound recon and ends the batch as unsuccessful.
            Thread.currentThread().interrupt();
            SdkLog.verbose(SyncEngine.logTag, "Sync interrupted");
            session.getCursor().finish(session.getBatchState(), false);
            finishSync(null);
            return;
        }

        /// Step 3: Inbound Recon
        if (SdkLog.isDebug()) SdkLog.debug("SyncRecon: Step 3: Inbound recon");

        session.getBatchState().setPhase(SyncStatus.Phase.INBOUND_RECON);

        // Stays null if beginTransaction throws, which sends cleanup to the else branch below.
        SQLiteDatabase cacheDb = null;
        // Only a fully completed inbound recon ends the batch as successful
        boolean success = false;
        try {
            // SyncSession.getQueries returns its Transactions storage, so this cast holds for a
            // SyncSession.
            cacheDb = ((Transactions) session.getQueries()).beginTransaction();

            if (SdkLog.isDebug()) SdkLog.debug("SyncRecon: Step 3a: Convert changes to models");
            ModelConverter.convert(session, results, cacheDb, forceSync);

            if (SdkLog.isDebug()) SdkLog.debug("SyncRecon: Step 3b: Re-calculate last messages");
            LastMessageUpdater.updateLastMessages(
                    cacheDb,
                    session.getPendingIds(),
                    session.getStorageSession(),
                    session.getCursor(),
                    session.getBatchState());
            // The pending IDs are cleared only after last messages are recalculated; they stay in
            // the set if an earlier step throws.
            session.getPendingIds().clear();

            if (SdkLog.isDebug()) SdkLog.debug("SyncRecon: Step 3c: Updating unread messages");
            ConversationCleaner.updateUnreadCounts(cacheDb, session.getId(), session.getStorage());

            // The Android transaction is marked for commit first; success is set after it, so any
            // earlier throw leaves success false.
            cacheDb.setTransactionSuccessful();
            success = true;
        } catch (Throwable throwable) {
            if (SdkLog.isLoggable(Log.ERROR)) SdkLog.error(SyncEngine.logTag, "Error in InboundRecon", throwable);
            onSyncError(null, new SyncError(null,
                    throwable,
                    throwable.getMessage()));
        } finally {
            // The nested finally blocks make finish and finishSync run even when endTransaction
            // throws, but that exception still propagates afterwards.
            if (cacheDb != null) {
                try {
                    ((Transactions) session.getQueries()).endTransaction(cacheDb);
                } finally {
                    try {
                        if (SdkLog.isDebug()) SdkLog.debug("SyncRecon: Ending cache transaction");
                        // The batch is reported successful only if every inbound step and
                        // setTransactionSuccessful completed.
                        session.getCursor().finish(session.getBatchState(), success);
                    } catch (Throwable error) {
                        // A failure inside finish is recorded before finishSync, so it appears in
                        // the exceptions passed to the cursor store.
                        onSyncError(null, new SyncError(null,
                                error,
                                error.getMessage()));
                    } finally {
                        if (SdkLog.isDebug()) SdkLog.debug("SyncRecon: Completed run");
                        finishSync(syncTask);
                    }
                }
            } else {
                // Same closing sequence as above, without ending a transaction that never began.
                try {
                    if (SdkLog.isDebug()) SdkLog.debug("SyncRecon: Ending cache transaction");
                    session.getCursor().finish(session.getBatchState(), success);
                } catch (Throwable error) {
                    onSyncError(null, new SyncError(null,
                            error,
                            error.getMessage()));
                } finally {
                    if (SdkLog.isDebug()) SdkLog.debug("SyncRecon: Completed run");
                    finishSync(syncTask);
                }
            }
        }
    }
}
