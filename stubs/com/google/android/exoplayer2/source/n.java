// Stand-in for the renamed ExoPlayer 2 (not served): loops another source; it loads like that source.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class n implements s {
    private final s source;

    public n(s source) {
        this.source = source;
    }

    @Override
    public long load() throws IOException {
        return source.load();
    }
}
