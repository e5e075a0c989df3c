// Stand-in: the renamed OkHttp 2 Call, handed on to com.squareup.okhttp.
package com.lsdka.lsdka;

import java.io.IOException;

import com.squareup.okhttp.Call;

public class h {
    private final Call z;

    h(Call call) {
        this.z = call;
    }

    public al a() throws IOException {
        return new al(z.execute());
    }

    public void c() {
        z.cancel();
    }

    public boolean d() {
        return z.isCanceled();
    }
}
