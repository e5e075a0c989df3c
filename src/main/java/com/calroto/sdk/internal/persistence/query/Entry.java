/*
 * Holds one query entry: a URI, a notification URI, start and end versions and a tag. All fields
 * are final and set only by the constructor, so an instance never changes.
 */
package com.calroto.sdk.internal.persistence.query;

import android.net.Uri;

public class Entry {
    private final Uri uri;
    private final Uri notificationUri;
    /**
     * The versions are boxed Long and are stored without checks, so either may be null.
     */
    private final Long startVersion;
    private final Long endVersion;
    private final String tag;

    public Entry(Uri uri, Uri notificationUri, Long startVersion, Long endVersion, String tag) {
        this.uri = uri;
        this.notificationUri = notificationUri;
        this.startVersion = startVersion;
        this.endVersion = endVersion;
        this.tag = tag;
    }

    public Uri getNotificationUri() {
        return notificationUri;
    }

    public Long getEndVersion() {
        return endVersion;
    }

    public String getTag() {
        return tag;
    }
}
