// Stand-in for the renamed ExoPlayer 2 (not served): decoder set-up errors; no renderer is rebuilt.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecRenderer {
    public static class DecoderInitializationException extends Exception {
        public final String mimeType;
        public final boolean secureDecoderRequired;
        public final String decoderName;

        public DecoderInitializationException(String mimeType, boolean secureDecoderRequired, String decoderName, Throwable cause) {
            super(cause);
            this.mimeType = mimeType;
            this.secureDecoderRequired = secureDecoderRequired;
            this.decoderName = decoderName;
        }
    }

    private MediaCodecRenderer() {}
}
