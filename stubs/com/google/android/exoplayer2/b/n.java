// Stand-in for the renamed ExoPlayer 2 (not served): the selected tracks a player reports.
package com.google.android.exoplayer2.b;

public final class n {
}
