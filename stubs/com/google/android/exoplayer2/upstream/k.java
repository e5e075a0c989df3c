// Stand-in for the renamed ExoPlayer 2 (not served): the bandwidth meter.
package com.google.android.exoplayer2.upstream;

public final class k {
}
