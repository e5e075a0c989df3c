package com.calroto.sdk.internal.data.model;

/**
 * An event of a stream seen as a handle: posted to the server or not yet (status), and made on
 * this device or received (direction).
 */
public class Handle {
    public enum Status {
        PENDING,
        POSTED
    }

    public enum Direction {
        OUTBOUND,
        INBOUND
    }

    private final Long id;
    private final Long streamId;
    private final Integer seq;
    private final Status status;
    private final Direction direction;

    public Handle(Long id, Long streamId, Integer seq, Status status, Direction direction) {
        this.id = id;
        this.streamId = streamId;
        this.seq = seq;
        this.status = status;
        this.direction = direction;
    }

    public Long getId() {
        return id;
    }

    public Long getStreamId() {
        return streamId;
    }

    public Integer getSeq() {
        return seq;
    }

    public Status getStatus() {
        return status;
    }

    public Direction getDirection() {
        return direction;
    }
}
