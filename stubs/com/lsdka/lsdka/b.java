// Stand-in: the renamed OkHttp 2 ResponseBody, handed on to com.squareup.okhttp.
package com.lsdka.lsdka;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import com.squareup.okhttp.ResponseBody;

public class b implements Closeable {
    private final ResponseBody z;

    b(ResponseBody body) {
        this.z = body;
    }

    public InputStream byteStream() throws IOException {
        return z.byteStream();
    }

    @Override
    public void close() throws IOException {
        z.close();
    }
}
