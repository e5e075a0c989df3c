/*
 * Fetches the events of a stream that come after its gap-free synced seq, writes each one to the
 * store and moves the stream's seq along. The static fetch does the paging; the historic and event
 * sync tasks also call it with their own start and cap. In execute, a failure becomes a task
 * message and a result of 0.
 */
package com.calroto.sdk.internal.sync.core.tasks;

import com.calroto.sdk.internal.sync.core.SyncConstants;
import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.task.core.CompositeTask;
import com.calroto.task.core.TaskMessage;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.SyncEvent;
import com.calroto.transport.errors.TransportClient;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * Fetches the events of one stream that are not stored yet, page by page, and stores them. When a
 * member joined or left, the stream's members are fetched again.
 */
public class MessageFetchTask extends CompositeTask<Envelope, Integer> {
    private final TransportClient client;
    private final SyncStore store;

    public MessageFetchTask(TransportClient client, SyncStore store, Envelope envelope) {
        super(envelope);
        this.client = client;
        this.store = store;
    }

    @Override
    protected Integer execute(Envelope envelope) {
        try {
            // Integer.MAX_VALUE as the cap leaves the first short page to end the loop.
            return fetch(client, store, envelope, store.getSyncedSeq(envelope.getStreamId()) + 1, Integer.MAX_VALUE);
        } catch (Exception e) {
            addMessage(new TaskMessage(this, envelope, e.getMessage(), e));
            return 0;
        }
    }

    /** Fetches up to max events from seq from on; returns how many were stored. */
    static int fetch(TransportClient client, SyncStore store, Envelope envelope, int from, int max) throws Exception {
        int stored = 0;
        boolean membership = false;
        while (stored < max) {
            // Each request asks for a full page or for what is left of max. With max 120 and 100
            // stored, it asks for 20.
            List<SyncEvent> page = client.getEvents(envelope.getStreamId(), from, Math.min(SyncConstants.PAGE_SIZE, max - stored));
            for (SyncEvent event : page) {
                event.setStreamDatabaseId(envelope.getDatabaseId());
                store.putEvent(event);
                store.setStreamSeq(envelope.getStreamId(), event.getSeq());
                membership |= event.getEventType() == com.calroto.transport.thrift.sync.EventType.MEMBER_ADDED
                        || event.getEventType() == com.calroto.transport.thrift.sync.EventType.MEMBER_REMOVED;
                // The next request starts after the last seq received rather than after from plus
                // the count, so seq numbers the server skipped do not shift it.
                from = event.getSeq() + 1;
            }
            stored += page.size();
            // A page shorter than PAGE_SIZE ends the loop, whether the server had no more or the
            // request was cut down to what was left of max.
            if (page.size() < SyncConstants.PAGE_SIZE) break;
        }
        if (membership) {
            // Members are fetched once, after all the pages, however many membership events came.
            store.setMembers(envelope.getDatabaseId(), new LinkedHashSet<>(client.getMembers(envelope.getStreamId())));
        }
        return stored;
    }
}
