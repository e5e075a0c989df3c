package com.calroto.transport.errors;

import com.calroto.transport.logging.UuidConverter;
import com.calroto.transport.thrift.sync.Stream;

import java.nio.ByteBuffer;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Thrift Stream as the SDK keeps it, with its local database id and its participants; whether it
 * is distinct travels with the stream (one stream for a set of participants, so it is merged with a stored stream of the
 * same participants instead of being stored beside it).
 */
public class Envelope extends Stream {
    public Envelope(Stream stream) {
        super(stream);
    }

    private Long mDatabaseId;
    private Set<String> mParticipants = new LinkedHashSet<>();

    public Long getDatabaseId() {
        return mDatabaseId;
    }

    public void setDatabaseId(Long databaseId) {
        mDatabaseId = databaseId;
    }

    public boolean hasDatabaseId() {
        return mDatabaseId != null;
    }

    /**
     * The stream's server id, or null while the server has not given it one.
     */
    public UUID getStreamId() {
        return isSetStreamId() ? UuidConverter.toUuid(org.apache.thrift.TBaseHelper.byteBufferToByteArray(streamId)) : null;
    }

    public void setStreamId(UUID id) {
        streamId = id == null ? null : ByteBuffer.wrap(UuidConverter.fromUuid(id));
    }

    /** The stream's local database id, which its keyed values (metadata) name as their container. */
    public Long getContainerId() {
        return getDatabaseId();
    }

    public boolean hasStreamId() {
        return isSetStreamId();
    }

    public Set<String> getParticipants() {
        return mParticipants;
    }

    public void setParticipants(Set<String> participants) {
        mParticipants = participants;
    }

    public boolean requiresMerge() {
        return isDistinct();
    }
}
