package com.calroto.sdk.messaging;

/**
 * A part of a message. Only what the SDK's persistence uses so far.
 */
public interface MessagePart extends LayerObject {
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
