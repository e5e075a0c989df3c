/*
 * Pairs a match id with the other user's profile and passes both through a Parcel, writing the
 * User as a nested Parcelable.
 */
package com.solderia.hater.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A mutual love between the current user and another user. Equal when the ids are equal.
 */
public class Match implements Parcelable {
    public static final String EXTRA_NAME = "extras.matches";

    private final int id;
    private final User user;

    public Match(int id, User user) {
        this.id = id;
        this.user = user;
    }

    public int getId() { return id; }

    public User getUser() { return user; }

    @Override
    public boolean equals(Object o) {
        // Only the id counts, so two matches with the same id but different User objects are
        // equal; hashCode returns that same id to stay consistent.
        return o instanceof Match && ((Match) o).id == id;
    }

    @Override
    public int hashCode() { return id; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(user, flags);
    }

    public static final Creator<Match> CREATOR = new Creator<Match>() {
        @Override
        public Match createFromParcel(Parcel in) {
            // The id is read first and the User second, mirroring writeToParcel; User's class
            // loader is passed so that the nested parcelable can be found.
            return new Match(in.readInt(), in.<User>readParcelable(User.class.getClassLoader()));
        }

        @Override
        public Match[] newArray(int size) { return new Match[size]; }
    };
}
