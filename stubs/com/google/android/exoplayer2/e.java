// Stand-in for the renamed ExoPlayer 2 (not served): the load control.
package com.google.android.exoplayer2;

public final class e {
}
