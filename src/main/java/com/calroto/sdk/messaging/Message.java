package com.calroto.sdk.messaging;

/**
 * A message of a conversation. Only what the SDK's persistence uses so far.
 */
public interface Message extends LayerObject {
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
