// Stand-in for the renamed ExoPlayer 2 (not served): the player factory.
package com.google.android.exoplayer2;

public final class j {
    public static ad a(f renderers, com.google.android.exoplayer2.b.c trackSelector, e loadControl) {
        return new ad();
    }

    private j() {}
}
