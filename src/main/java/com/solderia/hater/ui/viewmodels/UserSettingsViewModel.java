/*
 * Converts stored preference values into the labels, flags and seek bar positions that a settings
 * screen binds to. The constructor runs each prepare helper once and stores its result in a final
 * field, so the object never changes afterwards. Gender values become an enum-name label plus
 * booleans, and age progress values pass through unchanged. For location range, both the
 * NO_DISTANCE raw value and an extra seek bar stop past MAX mean a global range. The static bounds
 * give the seek bar limits, derived from the preference enums.
 */
package com.solderia.hater.ui.viewmodels;

import com.solderia.hater.models.enums.UserAgePreference;
import com.solderia.hater.models.enums.UserGenderPreference;
import com.solderia.hater.models.enums.UserLocationRangePreference;
import com.solderia.hater.ui.interfaces.IViewModel;

public class UserSettingsViewModel implements IViewModel {

    public static final int MIN_AGE_BOUND = UserAgePreference.MIN.getRawValue();
    public static final int MAX_AGE_BOUND = UserAgePreference.MAX.getRawValue();
    public static final int MIN_LOCATION_RANGE_BOUND = UserLocationRangePreference.MIN.getRawValue();
    /**
     * One stop beyond the largest real range, and this extra stop stands for a global range; if
     * MAX's raw value were 100, the seek bar would run up to 101.
     */
    public static final int MAX_LOCATION_RANGE_BOUND = UserLocationRangePreference.MAX.getRawValue() + 1;

    public final String genderLabel;
    public final boolean isGenderMale;
    public final boolean isGenderFemale;
    public final String genderInterestInLabel;
    public final boolean isGenderInterestInMen;
    public final boolean isGenderInterestInWomen;
    public final int minAgeInterest;
    public final int maxAgeInterest;
    public final int locationRangeInterest;
    public final boolean isLocationRangeInterestGlobal;

    public UserSettingsViewModel(UserGenderPreference userGenderPreference, UserGenderPreference userGenderInterestPreference,
                                 int userMinAgeInterestPreferenceProgress, int userMaxAgeInterestPreferenceProgress, int userLocationRangeInterestPreferencePorgress) {
        // Neither gender preference may be null, because the label helpers call name() on it.
        this.genderLabel = prepareGender(userGenderPreference);
        this.isGenderMale = prepareIsGenderMale(userGenderPreference);
        this.isGenderFemale = prepareIsGenderFemale(userGenderPreference);
        this.genderInterestInLabel = prepareInterestIn(userGenderInterestPreference);
        this.isGenderInterestInMen = prepareIsInterestInMen(userGenderInterestPreference);
        this.isGenderInterestInWomen = prepareIsInterestInWoman(userGenderInterestPreference);
        this.minAgeInterest = prepareMinAgeInterest(userMinAgeInterestPreferenceProgress);
        this.maxAgeInterest = prepareMaxAgeInterest(userMaxAgeInterestPreferenceProgress);
        this.locationRangeInterest = prepareLocationRangeInterest(userLocationRangeInterestPreferencePorgress);
        this.isLocationRangeInterestGlobal = prepareIsLocationRangeGlobal(userLocationRangeInterestPreferencePorgress);
    }


    /**
     * The label is the enum constant's declared name, so renaming a constant changes the displayed
     * text.
     */
    private String prepareGender(UserGenderPreference userGenderPreference) {
        return userGenderPreference.name();
    }

    private String prepareInterestIn(UserGenderPreference userGenderInterestPreference) {
        return userGenderInterestPreference.name();
    }

    /**
     * Only an exact MALE preference sets this flag; BOTH or any other value leaves both own-gender
     * flags false.
     */
    private boolean prepareIsGenderMale(UserGenderPreference userGenderPreference) {
        return userGenderPreference == UserGenderPreference.MALE;
    }

    private boolean prepareIsGenderFemale(UserGenderPreference userGenderPreference) {
        return userGenderPreference == UserGenderPreference.FEMALE;
    }

    /**
     * BOTH counts as interest in men here and as interest in women in the next method, so BOTH
     * sets both interest flags to true.
     */
    private boolean prepareIsInterestInMen(UserGenderPreference userGenderInterestPreference) {
        return userGenderInterestPreference == UserGenderPreference.MALE || userGenderInterestPreference == UserGenderPreference.BOTH;
    }

    private boolean prepareIsInterestInWoman(UserGenderPreference userGenderInterestPreference) {
        return userGenderInterestPreference == UserGenderPreference.FEMALE || userGenderInterestPreference == UserGenderPreference.BOTH;
    }

    /**
     * Values are not clamped to the age bounds, and nothing checks that min stays at or below max.
     */
    private int prepareMinAgeInterest(int userMinAgeInterestPreferenceProgress) {
        return userMinAgeInterestPreferenceProgress;
    }

    private int prepareMaxAgeInterest(int userMaxAgeInterestPreferenceProgress) {
        return userMaxAgeInterestPreferenceProgress;
    }

    // when travel mode = global, map to last stop in seek bar
    private int prepareLocationRangeInterest(int userLocationRangeInterestPreferenceProgress) {

        // Maps NO_DISTANCE onto the extra stop so the seek bar shows global at its far end. Every
        // other value passes through as is, including a progress already at the extra stop.
        if (userLocationRangeInterestPreferenceProgress == UserLocationRangePreference.NO_DISTANCE.getRawValue()) {
            return MAX_LOCATION_RANGE_BOUND;
        }

        return userLocationRangeInterestPreferenceProgress;
    }

    // when travel mode = global, or the seek bar is on its extra last stop
    private boolean prepareIsLocationRangeGlobal(int userLocationRangeInterestPreferenceProgress) {
        // The extra-stop check means a progress value read back from the seek bar is still
        // recognised as global, even though it is not the NO_DISTANCE raw value.
        return userLocationRangeInterestPreferenceProgress == UserLocationRangePreference.NO_DISTANCE.getRawValue() ||
                userLocationRangeInterestPreferenceProgress == MAX_LOCATION_RANGE_BOUND;
    }


    @Override
    public String toString() {
        return "UserSettingsViewModel{" +
                "genderLabel='" + genderLabel + '\'' +
                ", isGenderMale=" + isGenderMale +
                ", isGenderFemale=" + isGenderFemale +
                ", genderInterestInLabel='" + genderInterestInLabel + '\'' +
                ", isGenderInterestInMen=" + isGenderInterestInMen +
                ", isGenderInterestInWomen=" + isGenderInterestInWomen +
                ", minAgeInterest=" + minAgeInterest +
                ", maxAgeInterest=" + maxAgeInterest +
                ", locationRangeInterest=" + locationRangeInterest +
                ", isLocationRangeInterestGlobal=" + isLocationRangeInterestGlobal +
                '}';
    }
}
