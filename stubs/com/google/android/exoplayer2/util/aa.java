// Stand-in for the renamed ExoPlayer 2 (not served): the utilities its users call.
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.upstream.g;

import java.io.File;
import java.io.IOException;

public final class aa {
    /** Deletes a file or a directory with all it holds. */
    public static void a(File fileOrDirectory) {
        File[] children = fileOrDirectory.listFiles();
        if (children != null) {
            for (File child : children) a(child);
        }
        fileOrDirectory.delete();
    }

    /** Closes a data source, ignoring errors. */
    public static void a(g dataSource) {
        try {
            if (dataSource != null) dataSource.close();
        } catch (IOException ignored) {
        }
    }

    private aa() {}
}
