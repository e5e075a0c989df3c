/*
 * A user-written topic made of its creating User, a text and optional media, usable wherever
 * IMediaData is expected. It moves between Android components as a Parcel: the two nested
 * Parcelables and the text are written and read in the same order. toRawData turns it into JSON
 * bytes through the shared GsonSerializer instance.
 */
package com.solderia.hater.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solderia.hater.utils.GsonSerializer;

public class CustomTopic implements Parcelable, IMediaData {

    private final User creator;
    private final String text;
    private final MediaMetadata media;

    public CustomTopic(User creator, String text, MediaMetadata media) {
        this.creator = creator;
        this.text = text;
        this.media = media;
    }

    protected CustomTopic(Parcel in) {
        // readParcelable returns null when null was written, so a topic without a creator or media
        // round-trips with null there.
        creator = in.readParcelable(User.class.getClassLoader());
        text = in.readString();
        media = in.readParcelable(MediaMetadata.class.getClassLoader());
    }

    public User getCreator() {
        return creator;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getPreviewImageUrl() {
        // Media is optional. Without metadata there is no preview, and null is returned instead of
        // dereferencing a null field.
        return media != null ? media.getUrl() : null;
    }

    @Override
    public MediaMetadata getMediaMetadata() {
        return media;
    }

    @Override
    public byte[] toRawData() {
        String jsonStr = GsonSerializer.getInstance().toJson(this);
        // getBytes() with no argument uses the platform default charset, so whatever decodes these
        // bytes must use the same charset.
        return jsonStr.getBytes();
    }


    @Override
    public String toString() {
        return "CustomTopic{" +
                "creator=" + creator +
                ", text='" + text + '\'' +
                ", media=" + media +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(creator, flags);
        dest.writeString(text);
        dest.writeParcelable(media, flags);
    }

    public static final Creator<CustomTopic> CREATOR = new Creator<CustomTopic>() {
        @Override
        public CustomTopic createFromParcel(Parcel in) {
            return new CustomTopic(in);
        }

        @Override
        public CustomTopic[] newArray(int size) {
            return new CustomTopic[size];
        }
    };
}
