/*
 * Fetches the past events of one conversation for historic sync and reports progress to a tracker
 * and listener that are shared across pages. It asks the server for all events to learn how many
 * there are, picks the start from the policy, and stores that span through MessageFetchTask.fetch.
 * It then removes the conversation from the shared waiting set. On a failure, a task message
 * tagged with the session id is added and the conversation stays in the set.
 */
package com.calroto.sdk.internal.sync.core.tasks;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.internal.sync.ProgressTracker;
import com.calroto.sdk.internal.sync.core.SyncConstants;
import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.task.core.CompositeTask;
import com.calroto.task.core.TaskMessage;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.TransportClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Fetches a conversation's past: all its events (ALL_MESSAGES) or only its last one
 * (FROM_LAST_MESSAGE), page by page while running is set. The conversation then leaves the set of
 * conversations waiting for historic sync; the result holds its stream when something was fetched.
 */
public class HistoricSyncPageTask extends CompositeTask<String, List<Envelope>> {
    private final UUID sessionId;
    private final TransportClient client;
    private final SyncStore store;
    private final LayerClient.Options.HistoricSyncPolicy policy;
    private final AtomicReference<ProgressTracker> progress;
    private final AtomicBoolean running;
    private final AtomicReference<HashSet<UUID>> conversationIds;
    private final SyncConstants.SyncListener listener;

    public HistoricSyncPageTask(UUID sessionId, String conversationId, TransportClient client, SyncStore store,
                                LayerClient.Options.HistoricSyncPolicy policy, AtomicReference<ProgressTracker> progress,
                                AtomicBoolean running, AtomicReference<HashSet<UUID>> conversationIds,
                                SyncConstants.SyncListener listener) {
        super(conversationId);
        this.sessionId = sessionId;
        this.client = client;
        this.store = store;
        this.policy = policy;
        this.progress = progress;
        this.running = running;
        this.conversationIds = conversationIds;
        this.listener = listener;
    }

    @Override
    protected List<Envelope> execute(String conversationId) {
        List<Envelope> fetched = new ArrayList<>();
        UUID streamId = UUID.fromString(conversationId);
        Envelope envelope = store.getEnvelope(streamId);
        // Without a local envelope, or once running is cleared, nothing is fetched and the
        // conversation stays waiting.
        if (envelope == null || !running.get()) return fetched;
        try {
            List<?> all = client.getEvents(streamId, 1, Integer.MAX_VALUE);
            int last = all.size();
            // With 40 events on the server, ALL_MESSAGES starts at 1 and fetches 40, while
            // FROM_LAST_MESSAGE starts at 40 and fetches 1. With no events, from is 1 and the
            // count is 0.
            int from = policy == LayerClient.Options.HistoricSyncPolicy.ALL_MESSAGES ? 1 : Math.max(1, last);
            ProgressTracker tracker = progress.get();
            // Only the first page to find the tracker unset gives it a maximum. The maximum is at
            // least 1, even for an empty conversation.
            if (!tracker.isMaxSet()) tracker.setMax(Math.max(1, last - from + 1));
            // The envelope goes into the result only when the span stored at least one event.
            if (last > 0 && MessageFetchTask.fetch(client, store, envelope, from, last - from + 1) > 0) fetched.add(envelope);
            tracker.addProgress(last - from + 1);
            if (listener != null) listener.onProgress(tracker);
            conversationIds.get().remove(streamId);
        } catch (Exception e) {
            addMessage(new TaskMessage(this, sessionId, e.getMessage(), e));
        }
        return fetched;
    }
}
