// Stand-in for the renamed ExoPlayer 2 (not served): the timeline a player reports.
package com.google.android.exoplayer2;

public abstract class ag {
}
