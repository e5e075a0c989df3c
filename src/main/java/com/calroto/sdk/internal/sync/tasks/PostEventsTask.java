/*
 * Posts a batch of sync events to the server and blocks until each has been answered or has failed
 * to send. Each event gets its own PostEventsCallback, and all of them share the results list and
 * one latch. That latch is counted down once per event, either by the callback or here when
 * postEvent throws. Pending request handles returned by the client are released only after the
 * latch opens.
 */
package com.calroto.sdk.internal.sync.tasks;

import android.util.Log;

import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.sdk.internal.util.LogTag;
import com.calroto.task.core.CompositeTask;
import com.calroto.task.core.TaskMessage;
import com.calroto.transport.errors.SyncEvent;
import com.calroto.transport.errors.TransportClient;
import com.network.request.PendingRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

/**
 * Posts sync events to the server and waits for all responses.
 */
public class PostEventsTask extends CompositeTask<List<SyncEvent>, Iterable<SyncEvent>> {

    static final LogTag log = SdkLog.tag(PostEventsTask.class);

    private final TransportClient client;
    /**
     * Package-visible so callbacks can persist events; callbacks skip storage when it is null.
     */
    final SyncStore store;

    public PostEventsTask(TransportClient client, SyncStore store, List<SyncEvent> events) {
        super(events);
        this.client = client;
        this.store = store;
    }

    @Override
    protected Iterable<SyncEvent> execute(List<SyncEvent> input) throws Exception {
        if (SdkLog.isTraceEnabled()) SdkLog.trace("PostEventsTask: Run");

        final List<SyncEvent> result = new ArrayList<SyncEvent>(input.size());
        // One count per input event; an empty list gives a zero latch, so await returns at once
        // with an empty result.
        final CountDownLatch latch = new CountDownLatch(input.size());
        final ConcurrentLinkedQueue<PendingRequest> queue = new ConcurrentLinkedQueue<PendingRequest>();
        for (SyncEvent e : input) {
            PostEventsCallback callback = new PostEventsCallback(this, e, result, latch);
            try {
                PendingRequest waitHandle = client.postEvent(e.getStreamId(), e, callback);
                if (waitHandle != null) {
                    queue.add(waitHandle);
                }
            } catch (Exception exception) {
                if (SdkLog.isLoggable(Log.ERROR)) SdkLog.error(log, "Exception", exception);
                addMessage(new TaskMessage(this, e, exception.getMessage(), exception));
                // The failed event's count is released here so that await can complete.
                latch.countDown();
            }
        }
        latch.await();
        for (PendingRequest waitHandle : queue) {
            waitHandle.release();
        }
        return result;
    }

}
