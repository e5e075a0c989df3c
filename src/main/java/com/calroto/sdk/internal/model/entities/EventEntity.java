/*
 * Holds one events row's columns, set once by the constructor and read through getters. Boxed
 * types let each column be null: the row id, stream id, type, creator id, sequence number and
 * timestamp.
 */
package com.calroto.sdk.internal.model.entities;

/**
 * An events row.
 */
public class EventEntity {
    private final Long id;
    private final Long streamId;
    private final Integer type;
    private final String creatorId;
    private final Integer seq;
    private final Long timestamp;

    public EventEntity(Long id, Long streamId, Integer type, String creatorId, Integer seq, Long timestamp) {
        this.id = id;
        this.streamId = streamId;
        this.type = type;
        this.creatorId = creatorId;
        this.seq = seq;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public Long getStreamId() {
        return streamId;
    }

    public Integer getType() {
        return type;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public Integer getSeq() {
        return seq;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
