/*
 * Bundles a creator, a text and a picture string for a new topic and passes them through a Parcel.
 * The creator goes first as a nested Parcelable, and the two strings follow it.
 */
package com.solderia.hater.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A topic a user creates: the body sent to the topic service.
 */
public class Topic implements Parcelable {
    // Fully qualified: inside a Parcelable the simple name Creator is Parcelable.Creator.
    private final com.solderia.hater.models.Creator creator;
    private final String text;
    private final String picture;

    public Topic(com.solderia.hater.models.Creator creator, String text, String picture) {
        this.creator = creator;
        this.text = text;
        this.picture = picture;
    }

    public com.solderia.hater.models.Creator getCreator() { return creator; }

    public String getText() { return text; }

    public String getPicture() { return picture; }

    public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            // Reads follow writeToParcel exactly, in left-to-right argument order: the creator
            // with its own class loader, then text, then picture.
            return new Topic(in.readParcelable(com.solderia.hater.models.Creator.class.getClassLoader()),
                    in.readString(), in.readString());
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order needs the same change in createFromParcel, or text and picture would
        // be read into each other's fields.
        dest.writeParcelable(creator, flags);
        dest.writeString(text);
        dest.writeString(picture);
    }
}
