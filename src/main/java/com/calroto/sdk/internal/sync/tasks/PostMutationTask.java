/*
 * Sends one mutation to the server, stores it with the sequence from the reply, and returns the
 * same change object whether or not that worked. Transport errors are reported as TaskMessages. An
 * unrecoverable one also deletes the stored mutation, while retry-able ones leave it in place. A
 * LayerException from posting or storing is logged and reported the same way.
 */
package com.calroto.sdk.internal.sync.tasks;

import android.util.Log;

import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.sdk.internal.util.LogTag;
import com.calroto.task.core.CompositeTask;
import com.calroto.task.core.TaskMessage;
import com.calroto.transport.errors.Change;
import com.calroto.transport.errors.TransportClient;
import com.calroto.transport.errors.TransportException;

import java.util.Arrays;

/**
 * Posts a single mutation to the server.
 */
public class PostMutationTask extends CompositeTask<Change, Change> {

    private static final LogTag log = SdkLog.tag(PostMutationTask.class);

    private final TransportClient client;
    private final SyncStore store;

    public PostMutationTask(TransportClient client, SyncStore store, Change change) {
        super(change);
        this.client = client;
        this.store = store;
    }

    @Override
    protected Change execute(Change change) throws Exception {
        if (SdkLog.isTraceEnabled()) SdkLog.trace("PostMutationTask: Run");

        try {
            // The sequence is set before putMutations so the stored copy carries the sequence from
            // the server's reply.
            change.setSequence(client.postMutation(change.getStreamId(), change).getSequence());
            store.putMutations(Arrays.asList(change));
        } catch (TransportException e) {
            switch (e.getType()) {
                case RETRYABLE_RECERTIFIABLE:
                case RETRYABLE_CHALLENGE:
                case RETRYABLE_RIGHT_NOW:
                case RETRYABLE_LATER:
                    addMessage(new TaskMessage(this, change, e.getMessage(), e));
                    break;

                case UNRECOVERABLE:
                    try {
                        // A failed delete is only logged, so the error message below is still
                        // added.
                        store.deleteMutation(change.getId());
                    } catch (Exception exceptionThrown) {
                        if (SdkLog.isLoggable(Log.ERROR)) SdkLog.error(log, "Exception", exceptionThrown);
                    }
                    addMessage(new TaskMessage(this, change, e.getMessage(), e));
                    break;
            }
        } catch (LayerException e) {
            if (SdkLog.isLoggable(Log.ERROR)) SdkLog.error(log, "Exception", e);
            addMessage(new TaskMessage(this, change, e.getMessage(), e));
        }
        // The change is returned on every path, so a returned value alone does not show that the
        // post succeeded.
        return change;
    }
}
