/*
 * Holds a numeric id and a first name and lets Android pass them between components as a Parcel.
 * The CREATOR field rebuilds an instance by calling the protected Parcel constructor, which reads
 * fields in the order writeToParcel writes them.
 */
package com.solderia.hater.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Creator implements Parcelable {

    private final int id;
    private final String firstName;

    public Creator(int id, String firstName) {
        this.id = id;
        this.firstName = firstName;
    }

    /**
     * Reads id, then firstName. Parcel values carry no field names, so this order must match
     * writeToParcel exactly.
     */
    protected Creator(Parcel in) {
        id = in.readInt();
        firstName = in.readString();
    }

    // Fully qualified: inside this class the simple name Creator refers to Parcelable.Creator.
    public static final Parcelable.Creator<com.solderia.hater.models.Creator> CREATOR =
            new Parcelable.Creator<com.solderia.hater.models.Creator>() {
        @Override
        public com.solderia.hater.models.Creator createFromParcel(Parcel source) {
            return new com.solderia.hater.models.Creator(source);
        }

        @Override
        public com.solderia.hater.models.Creator[] newArray(int size) {
            return new com.solderia.hater.models.Creator[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the int before the string. Reordering here without the same change in the Parcel
        // constructor would shift the reads and corrupt both fields.
        dest.writeInt(id);
        dest.writeString(firstName);
    }

    @Override
    public String toString() {
        return "Creator{" +
                "id=" + id +
                ", firstName='" + firstName + '\'' +
                '}';
    }
}
