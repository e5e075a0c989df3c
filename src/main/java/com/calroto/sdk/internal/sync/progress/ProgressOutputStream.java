package com.calroto.sdk.internal.sync.progress;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Passes bytes on and tells the listener (when there is one) the running count, which starts at
 * the offset where a resumed transfer picks up.
 */
public class ProgressOutputStream extends FilterOutputStream {
    private final long total;
    private final Transfer.ProgressListener listener;
    private long count;

    public ProgressOutputStream(OutputStream out, long total, long offset, Transfer.ProgressListener listener) {
        super(out);
        this.total = total;
        this.count = offset;
        this.listener = listener;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        progress(1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        progress(len);
    }

    private void progress(int len) {
        count += len;
        if (listener != null) listener.onProgress(count, total);
    }
}
