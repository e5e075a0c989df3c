// Stand-in for the renamed ExoPlayer 2 (not served): the track selection factory.
package com.google.android.exoplayer2.b;

public final class h {
}
