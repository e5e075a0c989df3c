/*
 * An ice-breaker question with an id, a category, text and a picture, passed between Android
 * components as a Parcel. The Parcel constructor reads the four fields in the order writeToParcel
 * writes them: the int first, then three strings.
 */
package com.solderia.hater.models;

import android.os.Parcel;
import android.os.Parcelable;

public class IceBreaker implements Parcelable {
    private final int iceBreakerQuestionId;
    private final String category;
    private final String text;
    private final String picture;


    public IceBreaker(int iceBreakerQuestionId, String category, String text, String picture) {
        this.iceBreakerQuestionId = iceBreakerQuestionId;
        this.category = category;
        this.text = text;
        this.picture = picture;
    }

    /**
     * No id is given, so -1 is used, and category is null. toString prints such a category as
     * null, and callers of getCategory must handle it.
     */
    public IceBreaker(String text, String picture) {
        this.iceBreakerQuestionId = -1;
        this.category = null;
        this.text = text;
        this.picture = picture;
    }

    /**
     * The order int, category, text, picture must mirror writeToParcel. readString returns null
     * for a string written as null, so a null category survives the round trip.
     */
    protected IceBreaker(Parcel in) {
        iceBreakerQuestionId = in.readInt();
        category = in.readString();
        text = in.readString();
        picture = in.readString();
    }

    public static final Creator<IceBreaker> CREATOR = new Creator<IceBreaker>() {
        @Override
        public IceBreaker createFromParcel(Parcel in) {
            return new IceBreaker(in);
        }

        @Override
        public IceBreaker[] newArray(int size) {
            return new IceBreaker[size];
        }
    };

    public int getIceBreakerQuestionId() {
        return iceBreakerQuestionId;
    }

    public String getCategory() {
        return category;
    }

    public String getText() {
        return text;
    }

    public String getPicture() {
        return picture;
    }

    @Override
    public String toString() {
        return "IceBreaker{" +
                "iceBreakerQuestionId=" + iceBreakerQuestionId +
                ", category='" + category + '\'' +
                ", text='" + text + '\'' +
                ", picture='" + picture + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order needs the same change in the Parcel constructor.
        dest.writeInt(iceBreakerQuestionId);
        dest.writeString(category);
        dest.writeString(text);
        dest.writeString(picture);
    }
}
