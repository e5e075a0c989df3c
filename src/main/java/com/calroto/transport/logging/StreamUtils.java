package com.calroto.transport.logging;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * Copies the input to its end through the given buffer and answers the byte count; neither
     * stream is closed.
     */
    public static long copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        long count = 0;
        for (int n; (n = in.read(buffer)) != -1; count += n) out.write(buffer, 0, n);
        return count;
    }
}
