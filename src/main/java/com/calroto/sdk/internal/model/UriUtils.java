/*
 * Converts an Android Uri to a java.net.URL by passing its string form to UrlUtils.toUrl.
 */
package com.calroto.sdk.internal.model;

import android.net.Uri;

import com.calroto.transport.logging.UrlUtils;

import java.net.URL;

public final class UriUtils {
    private UriUtils() {
    }

    public static URL toUrl(Uri uri) {
        return UrlUtils.toUrl(uri.toString());
    }
}
