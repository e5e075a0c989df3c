package com.calroto.sdk.internal.sync.core.tasks;

import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.task.core.CompositeTask;
import com.calroto.task.core.TaskMessage;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.TransportClient;
import com.calroto.transport.thrift.sync.Stream;

import java.util.LinkedHashSet;

/**
 * Brings one pending stream in line with the server: a stream made here is created there with its
 * members and takes the server's id (for a distinct one, the id of the distinct stream of those members that the server has already); a known stream gets its members from the server.
 */
public class ConversationFetchTask extends CompositeTask<Envelope, Envelope> {
    private final TransportClient client;
    private final SyncStore store;

    public ConversationFetchTask(TransportClient client, SyncStore store, Envelope envelope) {
        super(envelope);
        this.client = client;
        this.store = store;
    }

    @Override
    protected Envelope execute(Envelope envelope) {
        try {
            if (!envelope.hasStreamId()) {
                Stream stream = new Stream();
                stream.type = envelope.type;
                stream.setDistinct(envelope.isDistinct());
                Envelope created = client.createStream(stream, envelope.getParticipants());
                store.setStreamId(envelope.getDatabaseId(), created.getStreamId());
                envelope.setStreamId(created.getStreamId());
            } else {
                store.setMembers(envelope.getDatabaseId(), new LinkedHashSet<>(client.getMembers(envelope.getStreamId())));
            }
        } catch (Exception e) {
            addMessage(new TaskMessage(this, envelope, e.getMessage(), e));
        }
        return envelope;
    }
}
