// Stand-in for the renamed ExoPlayer 2 (not served): decoder query errors.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {
    public static class DecoderQueryException extends Exception {
    }

    private MediaCodecUtil() {}
}
