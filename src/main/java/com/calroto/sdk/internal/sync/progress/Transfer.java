package com.calroto.sdk.internal.sync.progress;

/**
 * A content transfer; its listener hears how far it got.
 */
public final class Transfer {
    private Transfer() {
    }

    public interface ProgressListener {
        /**
         * @param bytes the bytes of the content transferred so far, those before a resume offset included
         */
        void onProgress(long bytes, long total);
    }
}
