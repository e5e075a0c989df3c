package com.calroto.sdk.internal.data.model;

import android.net.Uri;

/**
 * A message part as an item of its message: its Uri, MIME type and size.
 */
public class UriItem {
    private final Uri uri;
    private final String mimeType;
    private final Long size;

    public UriItem(Uri uri, String mimeType, Long size) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
    }

    public Uri getUri() {
        return uri;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Long getSize() {
        return size;
    }
}
