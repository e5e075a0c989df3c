/*
 * Builds a user profile from a JSON object with Facebook-style fields. The constructor reads each
 * optional key and then normalizes it: the id gets an "fb:" prefix, the birthday becomes a
 * formatted date string, and gender and interest become UserGenderPreference raw ints. Each of
 * these falls back to a default when the value is missing or unparsable. Getters convert the
 * stored string and ints back to a Date and enums on every call. Profile pictures do not come from
 * the JSON and are filled in later through setProfilePictures. The Parcel layout must match the
 * Parcel constructor field for field.
 */
package com.solderia.hater.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solderia.hater.models.enums.UserAgePreference;
import com.solderia.hater.models.enums.UserGenderPreference;
import com.solderia.hater.utils.DateUtils;

import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookUser implements Parcelable {

    private static final String JSON_ID = "id";
    private static final String JSON_FIRST_NAME = "first_name";
    private static final String JSON_LAST_NAME = "last_name";
    private static final String JSON_EMAIL = "email";
    private static final String JSON_GENDER = "gender";
    private static final String JSON_BIRTHDAY = "birthday";
    private static final String JSON_INTERESTED_IN = "interested_in";

    private final String userName;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String birthDate;
    private final int sex;
    private final int interest;

    private final List<Picture> profilePictures = new ArrayList<>();

    public FacebookUser(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException when "id" is absent, so id is the only required key;
        // every other key falls back to null.
        final String jsonUserName = jsonObject.getString(JSON_ID);
        final String jsonFirstName = jsonObject.has(JSON_FIRST_NAME) ? jsonObject.getString(JSON_FIRST_NAME) : null;
        final String jsonLastName = jsonObject.has(JSON_LAST_NAME) ? jsonObject.getString(JSON_LAST_NAME) : null;
        final String jsonEmail = jsonObject.has(JSON_EMAIL) ? jsonObject.getString(JSON_EMAIL) : null;
        final String jsonGender = jsonObject.has(JSON_GENDER) ? jsonObject.getString(JSON_GENDER) : null;
        final String jsonBirthday = jsonObject.has(JSON_BIRTHDAY) ? jsonObject.getString(JSON_BIRTHDAY) : null;
        final JSONArray jsonInterestedIn = jsonObject.has(JSON_INTERESTED_IN) ? jsonObject.getJSONArray(JSON_INTERESTED_IN) : null;

        this.userName = parseJsonUserName(jsonUserName);
        this.firstName = jsonFirstName;
        this.lastName = jsonLastName;
        this.email = jsonEmail;
        // The birthday is stored as text in DateUtils.DATE_FORMAT, and getBirthDate parses it back
        // with the same format, so the two must stay in step.
        this.birthDate = DateUtils.DATE_FORMAT.format(parseJsonBirthday(jsonBirthday));
        this.sex = parseJsonGender(jsonGender).getRawValue();
        this.interest = parseJsonInterestedIn(jsonInterestedIn).getRawValue();
    }

    public String getUserName() {
        return userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public Date getBirthDate() {
        // parse with a ParsePosition returns null instead of throwing when the stored text does
        // not match the format.
        return DateUtils.DATE_FORMAT.parse(birthDate, new ParsePosition(0));
    }

    public String getBirthDateStr() {
        return birthDate;
    }

    public UserGenderPreference getSex() {
        return UserGenderPreference.fromRawValue(sex);
    }

    public UserGenderPreference getInterest() {
        return UserGenderPreference.fromRawValue(interest);
    }

    public List<Picture> getProfilePictures() {
        return profilePictures;
    }

    /**
     * The field is final, so the list contents are replaced in place rather than the reference. A
     * null or empty argument simply leaves the list cleared.
     */
    public void setProfilePictures(List<Picture> profilePictures) {
        this.profilePictures.clear();

        if (profilePictures == null || profilePictures.isEmpty())
            return;

        this.profilePictures.addAll(profilePictures);
    }

    private String parseJsonUserName(String jsonUserName) {
        if (jsonUserName == null || jsonUserName.isEmpty())
            throw new IllegalArgumentException("jsonUserName cannot be null or empty!");

        // Example: id "12345" becomes "fb:12345".
        return "fb:" + jsonUserName;
    }

    private UserGenderPreference parseJsonGender(String jsonGender) {
        // FEMALE is the result both for a missing gender and for one that fromString rejects with
        // IllegalArgumentException.
        UserGenderPreference gender = UserGenderPreference.FEMALE;

        if(jsonGender == null || jsonGender.isEmpty())
            return gender;

        try {
            gender = UserGenderPreference.fromString(jsonGender);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return gender;
    }

    private Date parseJsonBirthday(String jsonBirthday) {
        Date date;
        if (jsonBirthday == null || jsonBirthday.isEmpty()) {
            // With no birthday, the date comes from getDateYearsAgo called with
            // UserAgePreference.MIN's raw value.
            date = DateUtils.getDateYearsAgo(UserAgePreference.MIN.getRawValue());
        } else {
            try {
                // The text is read as month/day[/year]. "07/15/1990" gives month 7, day 15 and
                // year 1990. "07/15" has no year, so day, month and MIN's raw value go to
                // getDateYearsAgo instead.
                final String[] mmddyyyy = jsonBirthday.split("/");
                // Index 1 is read before the length check, so a value with no "/" throws
                // ArrayIndexOutOfBoundsException, and the catch below turns that into the default
                // date.
                final int day = Integer.valueOf(mmddyyyy[1]);
                final int month = Integer.valueOf(mmddyyyy[0]);

                if (mmddyyyy.length == 3) {
                    final int year = Integer.valueOf(mmddyyyy[2]);
                    date = DateUtils.getDate(day, month, year);
                } else if (mmddyyyy.length == 2) {
                    date = DateUtils.getDateYearsAgo(day, month, UserAgePreference.MIN.getRawValue());
                } else {
                    throw new IllegalArgumentException("Unknown FB date pattern:" + jsonBirthday);
                }

            } catch (Exception e) {
                // Any failure falls back to the same default as a missing birthday. This includes
                // NumberFormatException from a non-numeric part and the unknown-pattern exception
                // above.
                e.printStackTrace();
                date = DateUtils.getDateYearsAgo(UserAgePreference.MIN.getRawValue());
            }

        }
        return date;
    }

    private UserGenderPreference parseJsonInterestedIn(JSONArray jsonInterestedIn) {
        // BOTH is kept in four cases: the array is empty, it has more than one entry, its single
        // entry is empty, or fromString rejects that entry.
        UserGenderPreference interestGender = UserGenderPreference.BOTH;

        if (jsonInterestedIn == null || jsonInterestedIn.length() == 0)
            return interestGender;
        else if (jsonInterestedIn.length() <= 1) {
            try {
                final String jsonInterestedInStr = jsonInterestedIn.getString(0);

                if (jsonInterestedInStr != null && !jsonInterestedInStr.isEmpty())
                    interestGender = UserGenderPreference.fromString(jsonInterestedInStr);
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        return interestGender;
    }

    @Override
    public String toString() {
        return "FacebookUser{" +
                "userName='" + userName + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", sex=" + getSex() +
                ", interest=" + getInterest() +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor below, including profilePictures,
        // which is written last with writeList.
        dest.writeString(userName);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(birthDate);
        dest.writeInt(sex);
        dest.writeInt(interest);
        dest.writeList(profilePictures);
    }

    protected FacebookUser(Parcel in) {
        userName = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        birthDate = in.readString();
        sex = in.readInt();
        interest = in.readInt();
        // readList appends into the already-created final list, using Picture's class loader to
        // rebuild each element.
        in.readList(profilePictures, Picture.class.getClassLoader());
    }

    public static final Creator<FacebookUser> CREATOR = new Creator<FacebookUser>() {
        @Override
        public FacebookUser createFromParcel(Parcel in) {
            return new FacebookUser(in);
        }

        @Override
        public FacebookUser[] newArray(int size) {
            return new FacebookUser[size];
        }
    };
}
