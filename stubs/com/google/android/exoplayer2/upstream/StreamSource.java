// Stand-in for the renamed ExoPlayer 2 (not served): the shared part of the stream-backed data sources.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.io.InputStream;

abstract class StreamSource implements g {
    private InputStream in;

    /** Opens the stream of the spec's uri; the returned length is -1 when it is unknown. */
    abstract long openStream(i dataSpec, InputStream[] out) throws IOException;

    @Override
    public long a(i dataSpec) throws IOException {
        InputStream[] out = new InputStream[1];
        long length = openStream(dataSpec, out);
        in = out[0];
        if (dataSpec.b > 0 && in.skip(dataSpec.b) < dataSpec.b) throw new IOException("position past the end");
        return length < 0 ? -1 : length - dataSpec.b;
    }

    @Override
    public int a(byte[] buffer, int offset, int length) throws IOException {
        return in.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (in != null) in.close();
        in = null;
    }
}
