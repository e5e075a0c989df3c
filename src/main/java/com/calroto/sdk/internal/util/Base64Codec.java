package com.calroto.sdk.internal.util;

import android.util.Base64;

/**
 * Base64 on one line, for values kept as strings.
 */
public final class Base64Codec {
    private Base64Codec() {}

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String encoded) {
        return Base64.decode(encoded, Base64.NO_WRAP);
    }
}
