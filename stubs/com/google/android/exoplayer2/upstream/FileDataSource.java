// Stand-in for the renamed ExoPlayer 2 (not served): reads a file: uri.
package com.google.android.exoplayer2.upstream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileDataSource extends StreamSource {
    @Override
    long openStream(i dataSpec, InputStream[] out) throws IOException {
        File file = new File(dataSpec.a.getPath());
        out[0] = new FileInputStream(file);
        return file.length();
    }
}
