/*
 * Describes a media item by URL, width and height; it is immutable and parcelled in that field
 * order.
 */
package com.solderia.hater.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture or GIF by URL with its size in pixels.
 */
public class MediaMetadata implements Parcelable {
    private final String url;
    private final int width;
    private final int height;

    public MediaMetadata(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() { return url; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public boolean isEmpty() {
        // Emptiness depends only on the URL: a null or zero-length URL counts as empty even when
        // width and height are nonzero.
        return url == null || url.isEmpty();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<MediaMetadata> CREATOR = new Creator<MediaMetadata>() {
        @Override
        public MediaMetadata createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the reads follow the write order of URL,
            // then width, then height; swapping the two ints would swap the dimensions.
            return new MediaMetadata(in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public MediaMetadata[] newArray(int size) { return new MediaMetadata[size]; }
    };
}
