// Stand-in: the renamed OkHttp 2 Response, handed on to com.squareup.okhttp.
package com.lsdka.lsdka;

import com.squareup.okhttp.Response;

public final class al {
    private final Response z;
    private final b body;

    al(Response response) {
        this.z = response;
        this.body = response.body() == null ? null : new b(response.body());
    }

    public int c() {
        return z.code();
    }

    public String e() {
        return z.message();
    }

    public b h() {
        return body;
    }

    public String a(String name) {
        return z.header(name);
    }
}
