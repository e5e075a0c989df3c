package com.calroto.transport.errors;

import com.calroto.transport.logging.UuidConverter;
import com.calroto.transport.thrift.sync.Event;

import java.util.UUID;

/**
 * Thrift Event plus three local fields (database ID, stream database ID, stream ID) that are part
 * of equality and hashing here.
 */
public class SyncEvent extends Event {
    public SyncEvent(Long databaseId) {
        mDatabaseId = databaseId;
    }

    public SyncEvent() {
        // The cast is needed because a bare null would match both the Long and the Event
        // constructor.
        this((Long) null);
    }

    public SyncEvent(Long databaseId, Event event) {
        super(event);
        mDatabaseId = databaseId;
    }

    public SyncEvent(Event event) {
        this(null, event);
    }

    private Long mDatabaseId;
    private Long mStreamDatabaseId;
    private UUID mStreamId;
    private String mPushText;

    /**
     * The text of the push notification that the other members get for this event: posted with it, and carried by
     * a drained push; null for none
     */
    public String getPushText() {
        return mPushText;
    }

    public void setPushText(String pushText) {
        mPushText = pushText;
    }

    /**
     * Database ID
     */
    public Long getDatabaseId() {
        return mDatabaseId;
    }

    /**
     * Database ID
     */
    public void setDatabaseId(Long databaseId) {
        mDatabaseId = databaseId;
    }

    /**
     * Database ID of the stream
     */
    public Long getStreamDatabaseId() {
        return mStreamDatabaseId;
    }

    /**
     * Database ID of the stream
     */
    public void setStreamDatabaseId(Long streamDatabaseId) {
        mStreamDatabaseId = streamDatabaseId;
    }

    /**
     * ID of the stream
     */
    public UUID getStreamId() {
        return mStreamId;
    }

    /**
     * ID of the stream
     */
    public void setStreamId(UUID streamId) {
        mStreamId = streamId;
    }

    /**
     * Client ID as a UUID, or null when not set
     */
public UUID getClientId() {
    // Converts the stored bytes on every call. Returns null rather than converting when the field
    // is unset.
    return isSetClientId() ? UuidConverter.toUuid(getClientIdBytes()) : null;
}

    /**
     * Stores the client ID in the Thrift object
     * @param clientId Client ID
     */
public void setClientId(UUID clientId) {
    // A null UUID is passed on as null bytes instead of being converted.
    setClientIdBytes(clientId == null ? null : UuidConverter.fromUuid(clientId));
}


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SyncEvent)) return false;
        if (!super.equals(o)) return false;

        SyncEvent that = (SyncEvent) o;

        if (mDatabaseId != null ? !mDatabaseId.equals(that.mDatabaseId) : that.mDatabaseId != null) return false;
        if (mStreamDatabaseId != null ? !mStreamDatabaseId.equals(that.mStreamDatabaseId) : that.mStreamDatabaseId != null)
            return false;
        if (mStreamId != null ? !mStreamId.equals(that.mStreamId) : that.mStreamId != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; change both together.
        int result = super.hashCode();
        result = 31 * result + (mDatabaseId != null ? mDatabaseId.hashCode() : 0);
        result = 31 * result + (mStreamDatabaseId != null ? mStreamDatabaseId.hashCode() : 0);
        result = 31 * result + (mStreamId != null ? mStreamId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Event{");
        sb.append("mDatabaseId=").append(mDatabaseId);
        // Prints the client ID as a UUID rather than raw bytes, or "null" when unset.
        sb.append(", clientId=").append(getClientId() != null ? getClientId().toString() : "null");
        sb.append(", mStreamDatabaseId=").append(mStreamDatabaseId);
        sb.append(", mStreamId=").append(mStreamId);
        sb.append("} extends ").append(super.toString());
        return sb.toString();
    }

    // The names the sync tasks use: the sequence is the event's seq in its stream, the server id its creator.

    public boolean hasSeq() {
        return isSetSeq();
    }

    public boolean hasSequence() {
        return isSetSeq();
    }

    public int getSequence() {
        return getSeq();
    }

    public void setSequence(int sequence) {
        setSeq(sequence);
    }

    public boolean hasTimestamp() {
        return isSetTimestamp();
    }

    public boolean hasServerId() {
        return creatorId != null;
    }

    public String getServerId() {
        return creatorId;
    }

    public void setServerId(String serverId) {
        creatorId = serverId;
    }

    /** Events of this kind are all stored; none is only passed on. */
    public boolean isEphemeral() {
        return false;
    }

    public com.calroto.transport.thrift.sync.EventType getType() {
        return type;
    }

    public com.calroto.transport.thrift.sync.EventType getEventType() {
        return type;
    }
}
