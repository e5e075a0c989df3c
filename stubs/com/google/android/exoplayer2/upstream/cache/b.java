// Stand-in for the renamed ExoPlayer 2 (not served): reads from the cache when it holds the key, else from
// upstream, teeing into the sink when there is one.
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.g;
import com.google.android.exoplayer2.upstream.i;

import java.io.File;
import java.io.IOException;

/**
 * Unlike ExoPlayer's CacheDataSource, this stub ignores flags and listener, reads a key only from
 * one whole cached file, and caches only reads that start at position 0.
 */
public final class b implements g {
    private final Cache cache;
    private final g upstream;
    private final FileDataSource cacheReadSource;
    private final CacheDataSink sink;
    private g current;
    private boolean writing;
    private boolean ended;

    public b(Cache cache, g upstream, FileDataSource cacheReadSource, CacheDataSink sink, int flags, Object listener) {
        this.cache = cache;
        this.upstream = upstream;
        this.cacheReadSource = cacheReadSource;
        this.sink = sink;
    }

    @Override
    public long a(i dataSpec) throws IOException {
        File cached = cache.a(dataSpec.f);
        ended = false;
        if (cached != null) {
            current = cacheReadSource;
            writing = false;
            return current.a(new i(Uri.fromFile(cached), dataSpec.b, dataSpec.c, dataSpec.f));
        }
        current = upstream;
        long length = current.a(dataSpec);
        writing = sink != null && dataSpec.b == 0;
        if (writing) sink.open(dataSpec);
        return length;
    }

    @Override
    public int a(byte[] buffer, int offset, int length) throws IOException {
        int read = current.a(buffer, offset, length);
        if (read == -1) ended = true;
        else if (writing) sink.write(buffer, offset, read);
        return read;
    }

    @Override
    public void close() throws IOException {
        try {
            if (current != null) current.close();
        } finally {
            current = null;
            if (writing) sink.close(ended);
            writing = false;
        }
    }
}
