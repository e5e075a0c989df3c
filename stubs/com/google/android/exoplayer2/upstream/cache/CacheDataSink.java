// Stand-in for the renamed ExoPlayer 2 (not served): writes what is read into the cache.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.i;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * ExoPlayer's CacheDataSink starts a new file at maxFileSize; this stub instead deletes the file
 * and stops writing past that size.
 */
public final class CacheDataSink {
    private final Cache cache;
    private final long maxFileSize;
    private String key;
    private File file;
    private OutputStream out;
    private long written;

    public CacheDataSink(Cache cache, long maxFileSize) {
        this.cache = cache;
        this.maxFileSize = maxFileSize;
    }

    void open(i dataSpec) throws IOException {
        key = dataSpec.f;
        file = cache.startFile(key);
        out = new FileOutputStream(file);
        written = 0;
    }

    void write(byte[] buffer, int offset, int length) throws IOException {
        if (out == null) return;
        written += length;
        if (written > maxFileSize) {
            discard();
            return;
        }
        out.write(buffer, offset, length);
    }

    /** Commits the file when the whole resource was written, else drops it. */
    void close(boolean complete) throws IOException {
        if (out == null) return;
        out.close();
        out = null;
        if (complete) cache.commitFile(key, file);
        else file.delete();
    }

    private void discard() throws IOException {
        out.close();
        out = null;
        file.delete();
    }
}
