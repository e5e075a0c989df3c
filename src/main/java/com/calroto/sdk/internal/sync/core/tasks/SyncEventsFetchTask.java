/*
 * Lists the user's streams from the server, skips the first offset of them, stores the rest, then
 * fetches up to limit new events of each one through MessageFetchTask.fetch. Progress advances by
 * one step per stream. The result is the number of events stored before any failure. An exception
 * ends the loop and is added as a task message.
 */
package com.calroto.sdk.internal.sync.core.tasks;

import com.calroto.sdk.internal.sync.ProgressTracker;
import com.calroto.sdk.internal.sync.SyncMode;
import com.calroto.sdk.internal.sync.core.SyncConstants;
import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.task.core.CompositeTask;
import com.calroto.task.core.TaskMessage;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.TransportClient;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Lists the user's streams on the server, stores them, and fetches one page of each stream's new
 * events. A full page marks the stream as having more, for MessageFetchTask to fetch.
 */
public class SyncEventsFetchTask extends CompositeTask<SyncEventsFetchTask.SyncOptions, Integer> {

    /** Streams from offset on; pages of limit events; includeAll also fetches streams with nothing new. */
    public static class SyncOptions {
        final Integer offset;
        final int limit;
        final SyncMode mode;
        final boolean includeAll;
        final AtomicReference<ProgressTracker> progress;

        public SyncOptions(Integer offset, int limit, SyncMode mode, boolean includeAll, AtomicReference<ProgressTracker> progress) {
            this.offset = offset;
            this.limit = limit;
            this.mode = mode;
            this.includeAll = includeAll;
            this.progress = progress;
        }
    }

    private final TransportClient client;
    private final SyncStore store;
    private final SyncConstants.SyncListener listener;

    public SyncEventsFetchTask(TransportClient client, SyncStore store, SyncConstants.SyncListener listener, SyncOptions options) {
        super(options);
        this.client = client;
        this.store = store;
        this.listener = listener;
    }

    @Override
    protected Integer execute(SyncOptions options) {
        int stored = 0;
        try {
            List<Envelope> streams = client.getStreams();
            // A null offset starts at 0, and an offset past the end gives an empty list: 5 streams
            // with offset 8 leave none.
            streams = streams.subList(Math.min(options.offset == null ? 0 : options.offset, streams.size()), streams.size());
            store.putStreams(streams);
            ProgressTracker progress = options.progress.get();
            // The maximum is the number of streams, at least 1. A tracker that an earlier page
            // already set keeps its value.
            if (!progress.isMaxSet()) progress.setMax(Math.max(1, streams.size()));
            for (Envelope stream : streams) {
                // The stored envelope is passed to fetch rather than the server's, because fetch
                // tags each event with its local database id.
                Envelope local = store.getEnvelope(stream.getStreamId());
                int from = store.getSyncedSeq(stream.getStreamId()) + 1;
                int page = MessageFetchTask.fetch(client, store, local, from, options.limit);
                stored += page;
                // A page that filled limit sets the stream's seq to from + limit. For example,
                // from 11 with limit 50 gives 61, one past the 60 stored, which leaves the stream
                // ahead of its stored events.
                if (page == options.limit) store.setStreamSeq(stream.getStreamId(), from + page);
                progress.addProgress(1);
                if (listener != null) listener.onProgress(progress);
            }
        } catch (Exception e) {
            addMessage(new TaskMessage(this, options, e.getMessage(), e));
        }
        return stored;
    }
}
