/*
 * Immutable record of one recipient's user id, that recipient's status for a message, and a
 * sequence number. All three are set once in the constructor and only read afterwards.
 */
package com.calroto.sdk.internal.data.model;

import com.calroto.sdk.messaging.Message;

/**
 * One recipient's status for a message (a message_recipient_status row).
 */
public class RecipientRecord {
    private final String userId;
    private final Message.RecipientStatus recipientStatus;
    /**
     * Boxed Integer, so the sequence can be null.
     */
    private final Integer seq;

    public RecipientRecord(String userId, Message.RecipientStatus recipientStatus, Integer seq) {
        this.userId = userId;
        this.recipientStatus = recipientStatus;
        this.seq = seq;
    }

    public String getUserId() {
        return userId;
    }

    public Message.RecipientStatus getRecipientStatus() {
        return recipientStatus;
    }

    public Integer getSeq() {
        return seq;
    }
}
