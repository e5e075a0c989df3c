/*
 * Mirrors the app's generated R.styleable entries for the VideoView attribute set. The int array
 * lists the attribute ids, and each index constant gives one attribute's slot in that array and in
 * any TypedArray obtained with it.
 */
package com.solderia.videoview;

import com.solderia.hater.R;

/**
 * The attributes VideoView reads, indexed in the order of their declare-styleable.
 */
final class Styleables {
    /**
     * Passing this array to obtainStyledAttributes yields a TypedArray whose slots match the index
     * constants below, so the array and the indexes must come from the same declare-styleable.
     */
    static final int[] VideoView = R.styleable.VideoView;
    static final int VideoView_videoUrl = R.styleable.VideoView_videoUrl;
    static final int VideoView_videoResizeMode = R.styleable.VideoView_videoResizeMode;
    static final int VideoView_autoPlayEnable = R.styleable.VideoView_autoPlayEnable;
    static final int VideoView_loopVideoEnable = R.styleable.VideoView_loopVideoEnable;
    static final int VideoView_muteAudioEnable = R.styleable.VideoView_muteAudioEnable;
    static final int VideoView_playbackControlsEnable = R.styleable.VideoView_playbackControlsEnable;
    static final int VideoView_progressBarEnable = R.styleable.VideoView_progressBarEnable;
    static final int VideoView_cacheSize = R.styleable.VideoView_cacheSize;
    static final int VideoView_controlsColor = R.styleable.VideoView_controlsColor;
    static final int VideoView_shutterColor = R.styleable.VideoView_shutterColor;
    static final int VideoView_debugLogsEnable = R.styleable.VideoView_debugLogsEnable;
    static final int VideoView_viewSurfaceType = R.styleable.VideoView_viewSurfaceType;

    private Styleables() {
    }
}
