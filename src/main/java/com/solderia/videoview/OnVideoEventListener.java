package com.solderia.videoview;

/**
 * Told by VideoView when playback fails; the message may be null for an unlisted error type.
 */
public interface OnVideoEventListener {
    void onVideoError(String message);
}
