// Stand-in for the renamed ExoPlayer 2 (not served): the renderers factory; no renderer is rebuilt.
package com.google.android.exoplayer2;

public final class f {
    public f(android.content.Context context) {
    }
}
