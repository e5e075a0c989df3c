/*
 * Receives the server reply for one posted sync event on behalf of PostEventsTask, which shares
 * the results list and a CountDownLatch sized to its event count with every callback. A success
 * copies server-assigned fields onto the local event, persists and applies it, and adds it to the
 * results. An error is reported to the owner as a TaskMessage, and an unrecoverable one also
 * deletes the event from the store. Each call counts the latch down once in a finally block.
 */
package com.calroto.sdk.internal.sync.tasks;

import android.util.Log;

import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.task.core.TaskMessage;
import com.calroto.transport.errors.SyncEvent;
import com.calroto.transport.errors.TransportCallback;
import com.calroto.transport.errors.TransportException;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class PostEventsCallback implements TransportCallback<SyncEvent> {
    final PostEventsTask owner;
    final SyncEvent event;
    final List results;
    final CountDownLatch latch;

    PostEventsCallback(PostEventsTask owner, SyncEvent event, List results, CountDownLatch latch) {
        this.owner = owner;
        this.event = event;
        this.results = results;
        this.latch = latch;
    }

    @Override
    public void onSuccess(SyncEvent response) {
        try {
            // Only fields the server actually returned overwrite the local values, so a reply
            // without a server ID keeps whatever the event already had.
            if (response.hasSequence()) {
                event.setSequence(response.getSequence());
            }
            if (response.hasTimestamp()) {
                event.setTimestamp(response.getTimestamp());
            }
            if (response.hasServerId()) {
                event.setServerId(response.getServerId());
            }
            if (owner.store != null) {
                // Ephemeral events are neither stored nor applied, but still land in the results
                // list.
                if (!event.isEphemeral()) {
                    owner.store.putEvent(event);
                    owner.store.applyEvents(Arrays.asList(event));
                }
            }
            results.add(event);
        } catch (LayerException e) {
            owner.addMessage(new TaskMessage(owner, event, e.getMessage(), e));
        } finally {
            latch.countDown();
        }
    }

    @Override
    public void onError(TransportException e) {
        if (SdkLog.isLoggable(Log.ERROR)) SdkLog.error(PostEventsTask.log, "Exception in PostEventsTask for event: " + event, e);
        try {
            switch (e.getType()) {
                case RETRYABLE_RECERTIFIABLE:
                case RETRYABLE_CHALLENGE:
                case RETRYABLE_RIGHT_NOW:
                case RETRYABLE_LATER:
                    owner.addMessage(new TaskMessage(owner, event, e.getMessage(), e));
                    break;

                case UNRECOVERABLE:
                    // remove from sync table
                    if (owner.store != null) {
                        try {
                            // A failed delete is only logged so that the error message below is
                            // still added and the latch still released.
                            owner.store.deleteEvent(event.getDatabaseId());
                        } catch (Exception exceptionThrown) {
                            if (SdkLog.isLoggable(Log.ERROR)) SdkLog.error(PostEventsTask.log, "Exception", exceptionThrown);
                        }
                    }
                    owner.addMessage(new TaskMessage(owner, event, e.getMessage(), e));
                    break;
            }
        } finally {
            latch.countDown();
        }
    }
}
