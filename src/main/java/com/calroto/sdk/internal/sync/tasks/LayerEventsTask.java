/*
 * Sends the pending message records for one conversation to the server, one
 * PatchStreamMetadataTask per envelope. execute groups the store's pending records by their
 * envelope and drops any record whose envelope is missing or does not list the conversation id
 * among its participants. It then schedules one child per group, and onTaskComplete reschedules
 * children that return to STATE_READY.
 */
package com.calroto.sdk.internal.sync.tasks;

import com.calroto.sdk.internal.data.model.KeyedValue;
import com.calroto.sdk.internal.sync.core.SyncConstants;
import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.task.ExecutorTask;
import com.calroto.task.core.Task;
import com.calroto.task.executor.TaskExecutor;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.TransportClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayerEventsTask extends ExecutorTask {

    private final String conversationId;
    private final SyncStore store;
    private final TransportClient transport;

    public LayerEventsTask(final TaskExecutor executor,
            final String conversationId,
            final SyncStore store,
            final TransportClient transport) {
        super(executor);
        this.conversationId = conversationId;
        this.store = store;
        this.transport = transport;

    }

    @Override
    public boolean execute() {

        final List<KeyedValue> pendingMessageRecords = store.getPendingMessageRecords();

        // No pending records means nothing to patch, so the task is done at once.
        if (pendingMessageRecords.isEmpty()) {
            setState(STATE_DONE);
            return false;
        }

        Map<Envelope, List<KeyedValue>> messageSets = new HashMap<Envelope, List<KeyedValue>>();
        // Caches envelopes by id, so records sharing an envelope cost one store lookup and land in
        // the same group under the same Envelope instance.
        Map<Long, Envelope> envelopes = new HashMap<Long, Envelope>();
        for (KeyedValue m : pendingMessageRecords) {
            Long id = m.getEnvelopeId();
            Envelope envelope = envelopes.get(id);
            if (envelope == null) {
                envelope = store.getEnvelope(id);
                // Only envelopes that pass this check are cached, so each record pointing at a
                // skipped envelope triggers a new lookup and is skipped again.
                if (envelope == null || envelope.getParticipants() == null || !envelope.getParticipants()
                        .contains(conversationId)) {
                    // Not part of this conversation
                    continue;
                }
                envelopes.put(id, envelope);
            }
            List<KeyedValue> messages = messageSets.get(envelope);
            if (messages == null) {
                messages = new ArrayList<KeyedValue>();
                messageSets.put(envelope, messages);
            }
            messages.add(m);
        }
        for (Map.Entry<Envelope, List<KeyedValue>> entry : messageSets.entrySet()) {
            Envelope envelope = entry.getKey();
            Long messageId = envelope.hasDatabaseId() ?
                    envelope.getDatabaseId() - SyncConstants.ID_OFFSET : null;

            addChildren(new Task[]{new PatchStreamMetadataTask(envelope, entry.getValue(), null, transport, store).build()});
        }

        // Every record may have been filtered out, leaving no group and therefore no child, so
        // emptiness is checked again here.
        if (getChildren().isEmpty()) {
            setState(STATE_DONE);
            return false;
        }

        for (Task child : getChildren()) {
            if (child.getState() == STATE_READY) {
                scheduleChild(child);
            }
        }

        return true;
    }

    @Override
    protected void onTaskComplete(final Task task, final int oldState, final int newState) {

        switch (newState) {
            case STATE_READY:
                scheduleChild(task);
                break;
            default:
                break;
        }
    }
}
