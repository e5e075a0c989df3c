/*
 * Immutable pair of a message part's Uri and its transfer status, set in the constructor and
 * exposed through two getters.
 */
package com.calroto.sdk.internal.data.model;

import android.net.Uri;

import com.calroto.sdk.messaging.MessagePart;

/**
 * A message part's transfer status.
 */
public class TransferStatusRecord {
    private final Uri uri;
    private final MessagePart.TransferStatus status;

    public TransferStatusRecord(Uri uri, MessagePart.TransferStatus status) {
        this.uri = uri;
        this.status = status;
    }

    public Uri getUri() {
        return uri;
    }

    public MessagePart.TransferStatus getStatus() {
        return status;
    }
}
