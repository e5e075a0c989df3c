/*
 * The user's matching preferences: their own gender, the gender they are interested in, an age
 * range and a location range. One constructor compares the new values with earlier settings and
 * records whether anything changed, while the other always marks the settings as unchanged. equals
 * compares the five preference fields and ignores the change flag.
 */
package com.solderia.hater.models;

import com.solderia.hater.models.enums.UserGenderPreference;
import com.solderia.hater.models.enums.UserLocationRangePreference;

public class Settings {

    private final UserGenderPreference gender;
    private final UserGenderPreference interestIn;
    private final int minimumAgeInterest;
    private final int maximumAgeInterest;
    private final int locationRange;

    /**
     * Left out of equals, so two settings with equal preferences compare equal whatever this flag
     * holds.
     */
    private final boolean settingsChanged;

    /**
     * equals runs only after every compared field is set; calling it earlier would compare default
     * values. A null oldSettings fails the instanceof check, so the flag becomes true. Example: if
     * the old range is 50, the new range is 100 and all else is equal, the flag is true.
     */
    public Settings(UserGenderPreference gender, UserGenderPreference interestIn, int minimumAgeInterest, int maximumAgeInterest, int locationRange, Settings oldSettings) {
        this.gender = gender;
        this.interestIn = interestIn;
        this.minimumAgeInterest = minimumAgeInterest;
        this.maximumAgeInterest = maximumAgeInterest;
        this.locationRange = locationRange;
        this.settingsChanged = !equals(oldSettings);
    }

    /**
     * Used when there is nothing to compare with; the flag is always false.
     */
    public Settings(UserGenderPreference gender, UserGenderPreference interestIn, int minimumAgeInterest, int maximumAgeInterest, int locationRange) {
        this.gender = gender;
        this.interestIn = interestIn;
        this.minimumAgeInterest = minimumAgeInterest;
        this.maximumAgeInterest = maximumAgeInterest;
        this.locationRange = locationRange;
        this.settingsChanged = false;
    }

    public UserGenderPreference getGender() {
        return gender;
    }

    public UserGenderPreference getInterestIn() {
        return interestIn;
    }

    public int getMinimumAgeInterest() {
        return minimumAgeInterest;
    }

    public int getMaximumAgeInterest() {
        return maximumAgeInterest;
    }

    public int getLocationRange() {
        return locationRange;
    }

    /**
     * True only when the stored range equals the raw value of NO_DISTANCE.
     */
    public boolean isGlobalMode() {
        return locationRange == UserLocationRangePreference.NO_DISTANCE.getRawValue();
    }

    public boolean isSettingsChanged() {
        return settingsChanged;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Settings)) return false;

        final Settings settings = (Settings) o;

        if (getMinimumAgeInterest() != settings.getMinimumAgeInterest()) return false;
        if (getMaximumAgeInterest() != settings.getMaximumAgeInterest()) return false;
        if (getLocationRange() != settings.getLocationRange()) return false;
        // The enum preferences are compared with ==, which for enum constants is the same as
        // equality.
        if (getGender() != settings.getGender()) return false;
        return getInterestIn() == settings.getInterestIn();

    }

    @Override
    public String toString() {
        return "Settings{" +
                "gender=" + gender +
                ", interestIn=" + interestIn +
                ", minimumAgeInterest=" + minimumAgeInterest +
                ", maximumAgeInterest=" + maximumAgeInterest +
                ", locationRange=" + locationRange +
                ", settingsChanged=" + settingsChanged +
                '}';
    }
}
