// Stand-in for the renamed ExoPlayer 2 (not served): the track groups a player reports.
package com.google.android.exoplayer2.source;

public final class ai {
}
