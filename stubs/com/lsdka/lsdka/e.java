// Stand-in: the renamed OkHttp 2 Cache, handed on to com.squareup.okhttp.
package com.lsdka.lsdka;

import com.squareup.okhttp.Cache;

public final class e {
    final Cache z;

    public e(Cache cache) {
        this.z = cache;
    }
}
