/*
 * Holds a profile with its pictures, birth date, worst hate topic, age range, gender fields,
 * location and distance, and converts the raw gender ints to enums on read. Settings objects are
 * built from the sex, interest, age range and distance fields and written back into them.
 * writeToParcel and User(Parcel) mirror each other field by field, using Long.MIN_VALUE for a
 * missing birth date.
 */
package com.solderia.hater.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solderia.hater.models.enums.UserAgePreference;
import com.solderia.hater.models.enums.UserGenderPreference;
import com.solderia.hater.models.enums.UserLocationRangePreference;
import com.solderia.hater.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A profile as the backend sends and takes it (JSON keys are the field names). sex and interest go
 * over the wire as the raw values of UserGenderPreference; distance is the search range for the
 * own profile and the distance to that person for anyone else.
 */
public class User implements Parcelable {
    private int userId;
    private String userName;
    private String firstName;
    private String lastName;
    private List<Picture> pictures;
    private Date birthDate;
    private HateTopic worst;
    private int age;
    private int minimumAgeInterest;
    private int maximumAgeInterest;
    private int sex;
    private int interest;
    private Location location;
    private double compatibility;
    private boolean isOnline;
    private int distance;
    private String locationName;

    public User(int userId, String userName, String firstName, String lastName, List<Picture> pictures,
                Date birthDate, HateTopic worst, int age, int minimumAgeInterest, int maximumAgeInterest,
                int sex, int interest, double latitude, double longitude, double compatibility,
                boolean isOnline, int distance) {
        this.userId = userId;
        this.userName = userName;
        this.firstName = firstName;
        this.lastName = lastName;
        // A null list becomes an empty mutable list, so neither getPictures nor writeTypedList
        // meets null from this path.
        this.pictures = pictures != null ? pictures : new ArrayList<Picture>();
        this.birthDate = birthDate;
        this.worst = worst;
        this.age = age;
        this.minimumAgeInterest = minimumAgeInterest;
        this.maximumAgeInterest = maximumAgeInterest;
        this.sex = sex;
        this.interest = interest;
        // The two coordinates are wrapped at once; passing 0.0 for both gives the location that
        // isValid treats as unknown.
        this.location = new Location(latitude, longitude);
        this.compatibility = compatibility;
        this.isOnline = isOnline;
        this.distance = distance;
    }

    public int getUserId() { return userId; }

    public String getUserName() { return userName; }

    public String getFirstName() { return firstName; }

    public String getLastName() { return lastName; }

    public List<Picture> getPictures() {
        // setPictures may store null, so the list is created lazily here and kept in the field.
        if (pictures == null) pictures = new ArrayList<>();
        return pictures;
    }

    public void setPictures(List<Picture> pictures) { this.pictures = pictures; }

    public Date getBirthDate() { return birthDate; }

    public String getBirthDateStr() {
        // Returns null when no birth date is set; otherwise the date is formatted with the shared
        // DateUtils pattern.
        return birthDate != null ? DateUtils.DATE_FORMAT.format(birthDate) : null;
    }

    public int getAge() {
        // A birth date takes precedence, so the stored age field is used only when birthDate is
        // null.
        return birthDate != null ? DateUtils.yearsSince(birthDate) : age;
    }

    public boolean isUnderage() {
        // Compares against the raw value of UserAgePreference.MIN, so an age one below that value
        // is underage and that value itself is not.
        return getAge() < UserAgePreference.MIN.getRawValue();
    }

    public HateTopic getWorst() { return worst; }

    public void setWorst(HateTopic worst) { this.worst = worst; }

    public UserGenderPreference getSex() { return UserGenderPreference.fromRawValue(sex); }

    public UserGenderPreference getInterest() { return UserGenderPreference.fromRawValue(interest); }

    public int getMinimumAgeInterest() { return minimumAgeInterest; }

    public int getMaximumAgeInterest() { return maximumAgeInterest; }

    public Location getLocation() {
        // Never returns null: a missing location is replaced by (0, 0) and stored.
        if (location == null) location = new Location(0.0, 0.0);
        return location;
    }

    public void setLocation(Location location) { this.location = location; }

    /** (0, 0) is the location that stands for "none known". */
    public void invalidateLocation() { this.location = new Location(0.0, 0.0); }

    public String getLocationName() { return locationName; }

    public double getCompatibility() { return compatibility; }

    public boolean isOnline() { return isOnline; }

    public void setIsOnline(boolean isOnline) { this.isOnline = isOnline; }

    public int getDistance() { return distance; }

    public void setDistance(int distance) { this.distance = distance; }

    public boolean isGlobalMode() {
        // Global mode is recognised only by a distance equal to the raw value of NO_DISTANCE.
        return distance == UserLocationRangePreference.NO_DISTANCE.getRawValue();
    }

    public Settings getSettings() {
        // Returns a new snapshot; changing it does not alter this user until it is passed to
        // setSettings.
        return new Settings(getSex(), getInterest(), minimumAgeInterest, maximumAgeInterest, distance);
    }

    public void setSettings(Settings settings) {
        // Each enum is stored back as its raw int, the same form that the fields hold for the
        // wire.
        sex = settings.getGender().getRawValue();
        interest = settings.getInterestIn().getRawValue();
        minimumAgeInterest = settings.getMinimumAgeInterest();
        maximumAgeInterest = settings.getMaximumAgeInterest();
        distance = settings.getLocationRange();
    }

    @Override
    public boolean equals(Object o) {
        // Identity is the user id alone; hashCode returns that id to match.
        return o instanceof User && ((User) o).userId == userId;
    }

    @Override
    public int hashCode() { return userId; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(userName);
        dest.writeString(firstName);
        dest.writeString(lastName);
        // getPictures and getLocation are used instead of the fields, so null values are written
        // as an empty list and as (0, 0).
        dest.writeTypedList(getPictures());
        // Long.MIN_VALUE marks a missing birth date; the reading constructor turns it back into
        // null.
        dest.writeLong(birthDate != null ? birthDate.getTime() : Long.MIN_VALUE);
        dest.writeParcelable(worst, flags);
        dest.writeInt(age);
        dest.writeInt(minimumAgeInterest);
        dest.writeInt(maximumAgeInterest);
        dest.writeInt(sex);
        dest.writeInt(interest);
        dest.writeDouble(getLocation().getLatitude());
        dest.writeDouble(getLocation().getLongitude());
        dest.writeDouble(compatibility);
        dest.writeInt(isOnline ? 1 : 0);
        dest.writeInt(distance);
        dest.writeString(locationName);
    }

    /**
     * Must read in exactly the order that writeToParcel writes, or every field after a mismatch
     * gets the wrong data.
     */
    protected User(Parcel in) {
        userId = in.readInt();
        userName = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        pictures = in.createTypedArrayList(Picture.CREATOR);
        long time = in.readLong();
        birthDate = time != Long.MIN_VALUE ? new Date(time) : null;
        worst = in.readParcelable(HateTopic.class.getClassLoader());
        age = in.readInt();
        minimumAgeInterest = in.readInt();
        maximumAgeInterest = in.readInt();
        sex = in.readInt();
        interest = in.readInt();
        // Latitude is read before longitude because the arguments are evaluated left to right,
        // which matches the write order.
        location = new Location(in.readDouble(), in.readDouble());
        compatibility = in.readDouble();
        // Only 1 means online, mirroring the 1 or 0 written for the boolean.
        isOnline = in.readInt() == 1;
        distance = in.readInt();
        locationName = in.readString();
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) { return new User(in); }

        @Override
        public User[] newArray(int size) { return new User[size]; }
    };
}
