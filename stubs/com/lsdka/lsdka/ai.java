// Stand-in: the renamed OkHttp 2 Request, handed on to com.squareup.okhttp.
package com.lsdka.lsdka;

import com.squareup.okhttp.Request;

public final class ai {
    final Request z;

    ai(Request request) {
        this.z = request;
    }
}
