/*
 * Re-exports the app's generated view ids under package-private names, so this package's code
 * reaches them through one holder without importing R.
 */
package com.solderia.videoview;

import com.solderia.hater.R;

/** The views VideoView looks up in its layout. */
final class Ids {
    static final int progressBar = R.id.progressBar;
    static final int retryButton = R.id.retryButton;
    static final int player = R.id.player;
    static final int exo_play = R.id.exo_play;
    static final int exo_pause = R.id.exo_pause;
    static final int exo_shutter = R.id.exo_shutter;

    private Ids() {
    }
}
