// Stand-in for the renamed ExoPlayer 2 (not served): a cache of whole resources, one file per key.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.IOException;

public interface Cache {
    /** The cached file for the key, or null while it isn't cached. */
    File a(String key);

    /** A new temporary file to write the resource of the key into. */
    File startFile(String key) throws IOException;

    /** Makes the written file the cached one of the key, then evicts as needed. */
    void commitFile(String key, File file);
}
