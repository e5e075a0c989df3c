// Stand-in for the renamed ExoPlayer 2 (not served): the media source of one uri, read through a factory.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.c;
import com.google.android.exoplayer2.upstream.g;
import com.google.android.exoplayer2.upstream.h;
import com.google.android.exoplayer2.upstream.i;
import com.google.android.exoplayer2.util.aa;

import java.io.IOException;

public final class k implements s {
    private final Uri uri;
    private final h dataSourceFactory;

    /**
     * The extractors, handler and listener are ignored. Load reads the whole resource at once,
     * whereas ExoPlayer's source extracts and streams it during playback.
     */
    public k(Uri uri, h dataSourceFactory, c extractors, Object handler, Object listener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public long load() throws IOException {
        g dataSource = dataSourceFactory.a();
        try {
            dataSource.a(new i(uri, 0, -1, uri.toString()));
            byte[] buffer = new byte[16 * 1024];
            long total = 0;
            for (int read; (read = dataSource.a(buffer, 0, buffer.length)) != -1; ) total += read;
            return total;
        } finally {
            aa.a(dataSource);
        }
    }
}
