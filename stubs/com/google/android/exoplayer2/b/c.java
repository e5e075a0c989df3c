// Stand-in for the renamed ExoPlayer 2 (not served): the track selector.
package com.google.android.exoplayer2.b;

public final class c {
    public c(h factory) {
    }
}
