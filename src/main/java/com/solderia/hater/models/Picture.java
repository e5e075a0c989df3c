package com.solderia.hater.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.solderia.hater.utils.ImageFiles;

import java.io.File;

/**
 * A profile picture: a URL, or a local file before upload. The backend keeps file names and
 * answers with full URLs.
 */
public class Picture implements Parcelable {
    private final String url;

    public Picture(String url) {
        this.url = url;
    }

    public Picture(File file) {
        this(file.getAbsolutePath());
    }

    public String getUrl() { return url; }

    /**
     * The last path segment of the URL or file path.
     */
    public String getFileName() {
        if (url == null) return null;
        int slash = url.lastIndexOf('/');
        return slash >= 0 ? url.substring(slash + 1) : url;
    }

    /**
     * The local copy of this picture in the app's images folder, shown until the URL has loaded.
     */
    public String getFallbackUrl(Context context) {
        String name = getFileName();
        return name == null ? null : new File(ImageFiles.getImagesDir(context), name).getAbsolutePath();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Picture && (url == null ? ((Picture) o).url == null : url.equals(((Picture) o).url));
    }

    @Override
    public int hashCode() { return url != null ? url.hashCode() : 0; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(url); }

    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel in) { return new Picture(in.readString()); }

        @Override
        public Picture[] newArray(int size) { return new Picture[size]; }
    };
}
