// Stand-in: the renamed OkHttp 2 MediaType, handed on to com.squareup.okhttp.
package com.lsdka.lsdka;

import com.squareup.okhttp.MediaType;

public final class af {
    final MediaType z;

    private af(MediaType type) {
        this.z = type;
    }

    public static af a(String type) {
        MediaType parsed = MediaType.parse(type);
        return parsed == null ? null : new af(parsed);
    }
}
