// Stand-in for the renamed ExoPlayer 2 (not served): playback parameters a player reports.
package com.google.android.exoplayer2;

public final class v {
}
