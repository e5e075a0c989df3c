// Stand-in for the renamed ExoPlayer 2 (not served): a data spec: the uri, where to start, how much (-1: all) and the cache key.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class i {
    public final Uri a;
    public final long b;
    public final long c;
    public final String f;

    public i(Uri uri, long position, long length, String key) {
        a = uri;
        b = position;
        c = length;
        f = key;
    }
}
