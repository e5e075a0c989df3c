package com.calroto.sdk.messaging;

/**
 * A part of a message: a MIME type and its content.
 */
public interface MessagePart extends LayerObject {
    Message getMessage();

    String getMimeType();

    /** The content, or null while it is not downloaded. */
    byte[] getData();

    TransferStatus getTransferStatus();

    /**
     * Where a part's content stands; stored as its ordinal.
     */
    enum TransferStatus {
        AWAITING_UPLOAD,
        UPLOADING,
        READY_FOR_DOWNLOAD,
        DOWNLOADING,
        COMPLETE
    }
}
