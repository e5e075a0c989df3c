// Stand-in for the renamed ExoPlayer 2 (not served): the player event listener, with the callbacks its users implement.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.b.n;
import com.google.android.exoplayer2.source.ai;

public interface y {
    void a(int reason);
    void a(boolean isLoading);
    void a(v parameters);
    void a(boolean playWhenReady, int playbackState);
    void i_();
    void a(ExoPlaybackException error);
    void b(int repeatMode);
    void b(boolean shuffleModeEnabled);
    void a(ag timeline, Object manifest);
    void a(ai trackGroups, n trackSelections);
}
