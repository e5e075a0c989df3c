/*
 * Queues one GetStreamMetadataTask child per stream that has a MUTATION sync range, a stored
 * metadata version and a local envelope, and passes that stored version to the child. A stream
 * missing the version or the envelope is skipped. This task's own result is always null.
 */
package com.calroto.sdk.internal.sync.core.tasks;

import com.calroto.sdk.internal.persistence.query.SyncRange;
import com.calroto.sdk.internal.persistence.query.SyncTypes;
import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.sdk.internal.sync.tasks.GetStreamMetadataTask;
import com.calroto.task.core.CompositeTask;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.TransportClient;

import java.util.UUID;

/**
 * Fetches the metadata changes of every stream whose metadata version is known, each in a
 * GetStreamMetadataTask run as its child.
 */
public class FetchMetadataTask extends CompositeTask<Void, Void> {
    private final SyncStore store;
    private final TransportClient client;

    public FetchMetadataTask(SyncStore store, TransportClient client) {
        super((Void) null);
        this.store = store;
        this.client = client;
    }

    @Override
    protected Void execute(Void args) {
        for (SyncRange range : store.getRanges(SyncTypes.SyncType.MUTATION, null)) {
            // Of each range, only its conversation id is read, and it is used as the stream id for
            // the lookups below.
            UUID streamId = range.conversationId;
            Long version = store.getStreamMetadataVersion(streamId);
            Envelope envelope = store.getEnvelope(streamId);
            if (version == null || envelope == null) continue;
            GetStreamMetadataTask child = new GetStreamMetadataTask(envelope, version, client, store);
            // build() runs before the child is scheduled, and what it returns is attached to this
            // task as children.
            addChildren(child.build());
            scheduleChild(child);
        }
        return null;
    }
}
