// Stand-in: the renamed OkHttp 2 Request.Builder, handed on to com.squareup.okhttp.
package com.lsdka.lsdka;

import com.squareup.okhttp.Request;

public class aj {
    private final Request.Builder z = new Request.Builder();

    public aj b(String name, String value) {
        z.header(name, value);
        return this;
    }

    public aj a(Object tag) {
        z.tag(tag);
        return this;
    }

    public aj a(String url) {
        z.url(url);
        return this;
    }

    public aj a() {
        z.get();
        return this;
    }

    public aj b(ak body) {
        // A null body is an empty one: OkHttp 2 requires a body for PUT.
        z.put(body == null ? com.squareup.okhttp.RequestBody.create(null, new byte[0]) : body.real());
        return this;
    }

    public ai b() {
        return new ai(z.build());
    }
}
