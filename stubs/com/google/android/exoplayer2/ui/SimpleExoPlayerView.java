// Stand-in for the renamed ExoPlayer 2 (not served): the player view. It shows no frames (no renderer is
// rebuilt); its control and shutter views are its children from the layout.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ad;

public class SimpleExoPlayerView extends FrameLayout {
    private ad player;
    private int resizeMode;
    private boolean useController = true;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(ad player) {
        this.player = player;
    }

    public ad getPlayer() {
        return player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }
}
