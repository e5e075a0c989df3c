package com.calroto.sdk.internal.messaging;

import android.net.Uri;

import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.messaging.MessagePart;

/**
 * A message part: before it is sent, its content in memory; once stored, its content is read from the store.
 */
public class MessagePartImpl implements MessagePart {
    private final LocalModel model;
    private Message message;
    private Uri id;
    private final String mimeType;
    final byte[] data;
    private final TransferStatus status;

    /** A new part with its content, not yet sent. */
    public MessagePartImpl(String mimeType, byte[] data) {
        this.model = null;
        this.mimeType = mimeType;
        this.data = data;
        this.status = TransferStatus.COMPLETE;
    }

    MessagePartImpl(LocalModel model, Message message, Uri id, String mimeType, TransferStatus status) {
        this.model = model;
        this.message = message;
        this.id = id;
        this.mimeType = mimeType;
        this.data = null;
        this.status = status;
    }

    void attach(Message message, Uri id) {
        this.message = message;
        this.id = id;
    }

    @Override
    public Uri getId() {
        return id;
    }

    @Override
    public Message getMessage() {
        return message;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public byte[] getData() {
        return data != null ? data : model.content(id);
    }

    @Override
    public TransferStatus getTransferStatus() {
        return status;
    }
}
