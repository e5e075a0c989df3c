/*
 * Builds request headers from an Android Uri, passing the UriUtils.toUrl form to the AppHeaders
 * superclass while keeping the original Uri for getUri.
 */
package com.calroto.sdk.internal;

import android.net.Uri;

import com.calroto.sdk.internal.model.UriUtils;
import com.calroto.transport.errors.AppHeaders;

public class UriRequest extends AppHeaders {
    private final Uri uri;

    public UriRequest(Uri endpoint, String layerVersion, String sourcePackage, String gcmUserId) {
        super(UriUtils.toUrl(endpoint), layerVersion, sourcePackage, gcmUserId);
        this.uri = endpoint;
    }

    public Uri getUri() {
        return uri;
    }
}
