/*
 * Holds one messages row as an immutable value: the constructor passes uri, id and key to
 * ItemEntity and keeps the rest in final fields, which the getters return as given.
 */
package com.calroto.sdk.internal.model.entities;

import android.net.Uri;

import java.util.UUID;

/**
 * A messages row.
 */
public class MessageEntity extends ItemEntity {
    private final Long conversationKey;
    private final String userId;
    private final Long position;
    private final Long sentAt;
    /**
     * Unlike the boxed Long fields, which the constructor accepts as null without checking,
     * deleted is a primitive and so is always true or false.
     */
    private final boolean deleted;

    public MessageEntity(Uri uri, UUID id, Long key, Long conversationKey, String userId, Long position,
                         Long sentAt, boolean deleted) {
        super(uri, id, key);
        this.conversationKey = conversationKey;
        this.userId = userId;
        this.position = position;
        this.sentAt = sentAt;
        this.deleted = deleted;
    }

    public Long getConversationKey() {
        return conversationKey;
    }

    public String getUserId() {
        return userId;
    }

    public Long getPosition() {
        return position;
    }

    public Long getSentAt() {
        return sentAt;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
