package com.calroto.transport.errors;

import com.calroto.transport.logging.UuidConverter;
import com.calroto.transport.thrift.sync.SyncUserMutation;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Thrift SyncUserMutation as the SDK keeps it, with its local database id and the database ids of
 * its stream and of the event it targets.
 */
public class Change extends SyncUserMutation {
    public Change(SyncUserMutation mutation) {
        super(mutation);
    }

    private Long mId;
    private Long mStreamDatabaseId;
    private Long mEventDatabaseId;

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public Long getStreamDatabaseId() {
        return mStreamDatabaseId;
    }

    public void setStreamDatabaseId(Long streamDatabaseId) {
        mStreamDatabaseId = streamDatabaseId;
    }

    public Long getEventDatabaseId() {
        return mEventDatabaseId;
    }

    public void setEventDatabaseId(Long eventDatabaseId) {
        mEventDatabaseId = eventDatabaseId;
    }

    public UUID getStreamId() {
        return isSetStreamId() ? UuidConverter.toUuid(org.apache.thrift.TBaseHelper.byteBufferToByteArray(streamId)) : null;
    }

    public void setStreamId(UUID id) {
        streamId = id == null ? null : ByteBuffer.wrap(UuidConverter.fromUuid(id));
    }

    /** The seq of the event the mutation targets (0 for the stream), under the name the sync tasks use. */
    public int getSequence() {
        return getSeq();
    }

    public void setSequence(int sequence) {
        setSeq(sequence);
    }
}
