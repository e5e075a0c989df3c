/*
 * Holds one message_parts row as an immutable value: uri, id and key go to ItemEntity, and the
 * rest go to final fields that the getters return unchanged.
 */
package com.calroto.sdk.internal.model.entities;

import android.net.Uri;

import com.calroto.sdk.messaging.MessagePart;

import java.util.UUID;

/**
 * A message_parts row.
 */
public class MessagePartEntity extends ItemEntity {
    /**
     * No constructor argument is checked, so messageKey, like every other field here, may be null,
     * and nothing here ties it to an existing message.
     */
    private final Long messageKey;
    private final String mimeType;
    private final Long size;
    private final String filePath;
    private final MessagePart.TransferStatus transferStatus;

    public MessagePartEntity(Uri uri, UUID id, Long key, Long messageKey, String mimeType, Long size,
                             String filePath, MessagePart.TransferStatus transferStatus) {
        super(uri, id, key);
        this.messageKey = messageKey;
        this.mimeType = mimeType;
        this.size = size;
        this.filePath = filePath;
        this.transferStatus = transferStatus;
    }

    public Long getMessageKey() {
        return messageKey;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Long getSize() {
        return size;
    }

    public String getFilePath() {
        return filePath;
    }

    public MessagePart.TransferStatus getTransferStatus() {
        return transferStatus;
    }
}
