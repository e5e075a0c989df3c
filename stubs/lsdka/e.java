// Stand-in: the renamed Okio BufferedSink: d() = outputStream(), handed on to okio.
package lsdka;

import java.io.OutputStream;

import okio.BufferedSink;

public final class e {
    private final BufferedSink z;

    public e(BufferedSink sink) {
        this.z = sink;
    }

    public OutputStream d() {
        return z.outputStream();
    }
}
