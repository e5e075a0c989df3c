/*
 * Encodes a gender preference as int codes MALE 0, FEMALE 1 and BOTH 2, and getAnalyticsFormat
 * reports that int boxed as an Integer. A value can be decoded from its int code through
 * fromRawValue or from its constant name through fromString, and getOpposite swaps MALE and
 * FEMALE.
 */
package com.solderia.hater.models.enums;

import com.solderia.hater.models.IAnalyticsRepresentation;

public enum UserGenderPreference implements IAnalyticsRepresentation<Integer> {
    MALE(RawValues.MALE),
    FEMALE(RawValues.FEMALE),
    BOTH(RawValues.BOTH);

    public static UserGenderPreference fromRawValue (int rawValue) {
        switch(rawValue) {
            case RawValues.MALE:
                return MALE;
            case RawValues.FEMALE:
                return FEMALE;
            case RawValues.BOTH:
                return BOTH;
            default:
                throw new IllegalArgumentException("Unknown rawValue:" + rawValue);
        }
    }

    /**
     * Upper-cases the input and looks it up by constant name, so "female" gives FEMALE. An unknown
     * name makes valueOf throw IllegalArgumentException. toUpperCase uses the default locale.
     */
    public static UserGenderPreference fromString (String string) {
        return UserGenderPreference.valueOf(string.toUpperCase());
    }

    /**
     * BOTH has no opposite and throws. FEMALE gives MALE and MALE gives FEMALE through the
     * ternary.
     */
    public static UserGenderPreference getOpposite(UserGenderPreference genderPreference) {
        if (genderPreference == UserGenderPreference.BOTH) {
            throw new IllegalArgumentException("There is no opposite for " + UserGenderPreference.BOTH);
        } else {
            return (genderPreference == UserGenderPreference.FEMALE) ? UserGenderPreference.MALE : UserGenderPreference.FEMALE;
        }
    }

    private final int rawValue;

    UserGenderPreference(int rawValue) {
        this.rawValue = rawValue;
    }

    public int getRawValue() {
        return rawValue;
    }

    @Override
    public Integer getAnalyticsFormat() {
        return rawValue;
    }

    private static class RawValues {

        private static final int MALE = 0;

        private static final int FEMALE = 1;

        private static final int BOTH = 2;

        private RawValues() {
        }

    }
}
