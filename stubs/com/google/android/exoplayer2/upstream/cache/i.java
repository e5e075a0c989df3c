// Stand-in for the renamed ExoPlayer 2 (not served): evicts the least recently used entries over a size.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public final class i {
    private final long maxBytes;

    public i(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    /** Deletes the oldest entries of dir, never keep, until the total fits. */
    void a(File dir, File keep) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".v"));
        if (files == null) return;
        long total = 0;
        for (File file : files) total += file.length();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            if (total <= maxBytes) return;
            if (file.equals(keep)) continue;
            total -= file.length();
            file.delete();
        }
    }
}
