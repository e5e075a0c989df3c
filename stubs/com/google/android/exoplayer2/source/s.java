// Stand-in for the renamed ExoPlayer 2 (not served): a media source, which the player loads whole.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface s {
    /** Reads the media through its data source; the number of bytes read. */
    long load() throws IOException;
}
