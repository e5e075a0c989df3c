// Stand-in: the renamed OkHttp 2 Protocol, handed on to com.squareup.okhttp.
package com.lsdka.lsdka;

import com.squareup.okhttp.Protocol;

public enum v {
    HTTP_1_1(Protocol.HTTP_1_1);

    final Protocol z;

    v(Protocol protocol) {
        this.z = protocol;
    }
}
