package com.calroto.sdk.messaging;

/**
 * A message of a conversation. Only what the SDK's persistence uses so far.
 */
public interface Message extends LayerObject {
    /** The message's place in its conversation; later messages have higher positions. */
    int getPosition();

    boolean isDeleted();

    /**
     * How far a message has come for one recipient; stored as its ordinal.
     */
    enum RecipientStatus {
        PENDING,
        SENT,
        DELIVERED,
        READ
    }
}
