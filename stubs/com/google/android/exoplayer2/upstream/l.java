// Stand-in for the renamed ExoPlayer 2 (not served): the default data source, reading http(s), file and
// asset uris.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Unlike ExoPlayer's DefaultDataSource, which also reads content and raw resource uris, this stub
 * sends every other scheme to HttpURLConnection.
 */
public final class l extends StreamSource {
    private final Context context;
    private final String userAgent;

    l(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    @Override
    long openStream(i dataSpec, InputStream[] out) throws IOException {
        String scheme = dataSpec.a.getScheme();
        if ("file".equals(scheme) || scheme == null) {
            return new FileDataSource().openStream(dataSpec, out);
        }
        if ("asset".equals(scheme)) {
            out[0] = context.getAssets().open(dataSpec.a.getPath().substring(1));
            return -1;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(dataSpec.a.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        if (connection.getResponseCode() / 100 != 2) {
            connection.disconnect();
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + dataSpec.a);
        }
        out[0] = connection.getInputStream();
        return connection.getContentLengthLong();
    }
}
