/*
 * A recommended user with a compatibility score and a flag for whether that user liked the current
 * user, identified by an int id. Equality and hashing use only the id, so two recommendations with
 * the same id are equal whatever their other fields hold. Instances pass between Android
 * components as Parcelables, with the liked flag stored as an int.
 */
package com.solderia.hater.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Recommendation implements Parcelable, Identifiable {

    private final double compatibility;
    private final int id;
    private final User user;
    /**
     * Holds 1 when the user liked the current user and 0 otherwise, so the parcel can carry it
     * with writeInt.
     */
    private final int likedMe;

    public Recommendation(int id, double compatibility, User user, boolean likedMe) {
        this.id = id;
        this.compatibility = compatibility;
        this.user = user;
        this.likedMe = likedMe ? 1 : 0;
    }

    @Override
    public int getId() {
        return id;
    }

    public boolean hasLikedMe() {
        return likedMe == 1;
    }

    public User getUser() {
        return user;
    }

    public double getCompatibility() {
        return compatibility;
    }

    /**
     * Uses the id alone, which keeps hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Recommendation)) return false;

        final Recommendation that = (Recommendation) o;

        return id == that.id;
    }

    @Override
    public String toString() {
        return "Recommendation{" +
                "compatibility=" + compatibility +
                ", id=" + id +
                ", user=" + user +
                ", likedMe=" + likedMe +
                '}';
    }

    /**
     * Must read in the same order writeToParcel writes: the id, the compatibility, the user, then
     * the liked flag. The user is read with User's class loader.
     */
    protected Recommendation(Parcel in) {
        id = in.readInt();
        compatibility = in.readDouble();
        user = in.readParcelable(User.class.getClassLoader());
        // Read as a raw int, so any value other than 1 means not liked.
        likedMe = in.readInt();
    }

    public static final Creator<Recommendation> CREATOR = new Creator<Recommendation>() {
        @Override
        public Recommendation createFromParcel(Parcel in) {
            return new Recommendation(in);
        }

        @Override
        public Recommendation[] newArray(int size) {
            return new Recommendation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeDouble(compatibility);
        dest.writeParcelable(user, flags);
        dest.writeInt(likedMe);
    }
}
