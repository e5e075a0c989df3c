// Stand-in: the renamed OkHttp 2 RequestBody: a() = contentLength, b() = contentType, a(sink) = writeTo,
// handed on to com.squareup.okhttp through real().
package com.lsdka.lsdka;

import java.io.IOException;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import okio.BufferedSink;

public abstract class ak {
    public long a() throws IOException {
        return -1;
    }

    public abstract af b();

    public abstract void a(lsdka.e sink) throws IOException;

    RequestBody real() {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                af type = b();
                return type == null ? null : type.z;
            }

            @Override
            public long contentLength() throws IOException {
                return a();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                a(new lsdka.e(sink));
            }
        };
    }
}
