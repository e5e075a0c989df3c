// Stand-in for the renamed ExoPlayer 2 (not served): a data source factory.
package com.google.android.exoplayer2.upstream;

public interface h {
    g a();
}
