/*
 * Holds and checks the sign-up form: name, birthday plus its display string, own gender, gender
 * interest and profile pictures. Setters use the same prepare methods as the constructors, which
 * keeps the name trimmed and non-null, keeps the formatted birthday in step with the date, and
 * keeps the picture list non-null. It implements Parcelable, and the field order in writeToParcel
 * must match the Parcel constructor exactly.
 */
package com.solderia.hater.ui.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.solderia.hater.models.Picture;
import com.solderia.hater.models.enums.UserAgePreference;
import com.solderia.hater.models.enums.UserGenderPreference;
import com.solderia.hater.ui.interfaces.IViewModel;
import com.solderia.hater.utils.DateUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

public class SignUpViewModel implements Parcelable, IViewModel {
    private String personFirstName;
    private GregorianCalendar personBirthdayDate;
    private String personBirthdayFormatted;
    private UserGenderPreference personGender;
    private UserGenderPreference personInterestIn;
    private List<Picture> personProfilePictures;

    /**
     * Default form: empty name and date string, no birthday, and gender FEMALE because isFemale is
     * passed as true. The picture list is an immutable empty list, and personInterestIn stays
     * null.
     */
    public SignUpViewModel() {
        this.personFirstName = preparePersonFirstName(null);
        this.personBirthdayDate = null;
        this.personBirthdayFormatted = preparePersonBirthdayFormatted(null);
        this.personGender = preparePersonGender(false, true);
        this.personProfilePictures = preparePersonProfilePictures(null);
    }

    /**
     * If both isMale and isFemale are true, male wins. If neither is true, gender is null and
     * isPersonDataValid fails.
     */
    public SignUpViewModel(String personFirstName, GregorianCalendar personBirthdayDate, boolean isMale,
                           boolean isFemale, boolean isInterestInMales, boolean isInterestInFemales,
                           List<Picture> personProfilePictures) {
        this.personFirstName = preparePersonFirstName(personFirstName);
        this.personBirthdayDate = personBirthdayDate;
        this.personBirthdayFormatted = preparePersonBirthdayFormatted(personBirthdayDate);
        this.personGender = preparePersonGender(isMale, isFemale);
        this.personInterestIn = preparePersonInterestIn(isInterestInMales, isInterestInFemales);
        this.personProfilePictures = preparePersonProfilePictures(personProfilePictures);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A change to either side must be
     * mirrored in the other, or the fields come back shifted.
     */
    protected SignUpViewModel(Parcel in) {
        personFirstName = in.readString();
        personBirthdayFormatted = in.readString();
        personProfilePictures = new ArrayList<>();
        in.readList(personProfilePictures, Picture.class.getClassLoader());

        long time = in.readLong();
        // -1 is the value written for a missing birthday, so personBirthdayDate stays null.
        if (time != -1) {
            // A new GregorianCalendar takes the default time zone; only the stored instant is
            // restored.
            personBirthdayDate = new GregorianCalendar();
            personBirthdayDate.setTimeInMillis(time);
        }

        personGender = (UserGenderPreference) in.readSerializable();
        personInterestIn = (UserGenderPreference) in.readSerializable();
    }

    private String preparePersonFirstName(String personFirstName) {
        // Null becomes an empty string, so the getter never returns null. Otherwise surrounding
        // whitespace is trimmed, so "  Ann " becomes "Ann".
        if (personFirstName == null) return "";
        return personFirstName.trim();
    }

    private String preparePersonBirthdayFormatted(GregorianCalendar personBirthdayDate) {
        if (personBirthdayDate == null) return "";
        // Uses the default locale's date format. The result is cached in personBirthdayFormatted
        // and recomputed only through the birthday setter.
        return DateFormat.getDateInstance().format(personBirthdayDate.getTime());
    }

    private UserGenderPreference preparePersonGender(boolean isMale, boolean isFemale) {
        if (isMale) return UserGenderPreference.MALE;
        else if (isFemale) return UserGenderPreference.FEMALE;
        return null;
    }

    /**
     * Both true gives BOTH, only males gives MALE, only females gives FEMALE, and neither gives
     * null, which fails validation.
     */
    private UserGenderPreference preparePersonInterestIn(boolean isInterestInMales, boolean isInterestInFemales) {
        if (isInterestInMales){
            if (isInterestInFemales) return UserGenderPreference.BOTH;
            else return UserGenderPreference.MALE;
        }
        else {
            if (isInterestInFemales) return UserGenderPreference.FEMALE;
            else return null;
        }
    }

    private List<Picture> preparePersonProfilePictures(List<Picture> personProfilePictures) {
        // Null becomes a shared immutable empty list, so pictures must be replaced through the
        // setter rather than added to it. A non-null list is kept as the same reference.
        if (personProfilePictures == null) return Collections.emptyList();
        return personProfilePictures;
    }

    public String getPersonFirstName() {
        return personFirstName;
    }

    public void setPersonFirstName(String personFirstName) {
        this.personFirstName = preparePersonFirstName(personFirstName);
    }

    public GregorianCalendar getPersonBirthdayDate() {
        return personBirthdayDate;
    }

    public void setPersonBirthdayDate(GregorianCalendar personBirthdayDate) {
        this.personBirthdayDate = personBirthdayDate;
        this.personBirthdayFormatted = preparePersonBirthdayFormatted(personBirthdayDate);
    }

    public String getPersonBirthdayFormatted() {
        return personBirthdayFormatted;
    }

    public UserGenderPreference getPersonGender() {
        return personGender;
    }

    /**
     * Unlike the constructors, this setter takes any value, including BOTH or null;
     * isPersonDataValid then rejects those.
     */
    public void setPersonGender(UserGenderPreference personGender) {
        this.personGender = personGender;
    }

    public UserGenderPreference getPersonInterestIn() {
        return personInterestIn;
    }

    public void setPersonInterestIn(boolean isInterestInMales, boolean isInterestInFemales) {
        this.personInterestIn = preparePersonInterestIn(isInterestInMales, isInterestInFemales);
    }

    public List<Picture> getPersonProfilePictures() {
        return personProfilePictures;
    }

    public void setPersonProfilePictures(List<Picture> personProfilePictures) {
        this.personProfilePictures = preparePersonProfilePictures(personProfilePictures);
    }

    /**
     * A null birthday counts as not old enough. Otherwise DateUtils.yearsSince must reach the raw
     * value of MIN_UNDERAGE.
     */
    public boolean isPersonOldEnough() {
        return personBirthdayDate != null &&
                DateUtils.yearsSince(personBirthdayDate) >= UserAgePreference.MIN_UNDERAGE.getRawValue();
    }

    /**
     * Requires a non-empty name, a birthday that passes the age check, a single gender (neither
     * null nor BOTH) and a non-null interest. Pictures are not checked.
     */
    public boolean isPersonDataValid() {
        return !TextUtils.isEmpty(personFirstName)
                && personBirthdayDate != null
                && isPersonOldEnough()
                && personGender != null
                && personGender != UserGenderPreference.BOTH
                && personInterestIn != null;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<SignUpViewModel> CREATOR = new Creator<SignUpViewModel>() {
        @Override
        public SignUpViewModel createFromParcel(Parcel source) {
            return new SignUpViewModel(source);
        }

        @Override
        public SignUpViewModel[] newArray(int size) {
            return new SignUpViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(personFirstName);
        // The formatted string is written as-is and restored as-is, not recomputed on read.
        dest.writeString(personBirthdayFormatted);
        dest.writeList(personProfilePictures);
        // A missing birthday is written as -1L so the reader can restore null.
        dest.writeLong(personBirthdayDate != null ? personBirthdayDate.getTimeInMillis() : -1L);
        dest.writeSerializable(personGender);
        dest.writeSerializable(personInterestIn);
    }
}
