// Stand-in for the renamed ExoPlayer 2 (not served): a data source: open a spec, read bytes (-1 at the end), close.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface g {
    long a(i dataSpec) throws IOException;

    int a(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
