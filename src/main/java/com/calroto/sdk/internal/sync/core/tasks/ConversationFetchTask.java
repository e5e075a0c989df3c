package com.calroto.sdk.internal.sync.core.tasks;

import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.task.core.CompositeTask;
import com.calroto.task.core.TaskMessage;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.IdentityRecord;
import com.calroto.transport.errors.TransportClient;
import com.calroto.transport.errors.TransportException;
import com.calroto.transport.thrift.sync.Stream;

import java.util.LinkedHashSet;

/**
 * Brings one pending stream in line with the server: a stream made here is created there with its
 * members and takes the server's id (for a distinct one, the id of the distinct stream of those members that the server has already); a known stream gets its members from the server. Either way the members' display names are fetched.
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
            java.util.Set<String> members = envelope.getParticipants();
            if (!envelope.hasStreamId()) {
                Stream stream = new Stream();
                stream.type = envelope.type;
                stream.setDistinct(envelope.isDistinct());
                Envelope created = client.createStream(stream, envelope.getParticipants());
                store.setStreamId(envelope.getDatabaseId(), created.getStreamId());
                envelope.setStreamId(created.getStreamId());
            } else {
                members = new LinkedHashSet<>(client.getMembers(envelope.getStreamId()));
                store.setMembers(envelope.getDatabaseId(), members);
            }
            // The members' names, as the service has them from their identity tokens; one it does not know keeps none.
            for (String member : members) {
                try {
                    store.putIdentity(new IdentityRecord(client.getIdentity(member)));
                } catch (TransportException unknown) {
                    if (SdkLog.isDebug()) SdkLog.debug("No identity of " + member + ": " + unknown.getMessage());
                }
            }
        } catch (Exception e) {
            addMessage(new TaskMessage(this, envelope, e.getMessage(), e));
        }
        return envelope;
    }
}
