/*
 * Holds fixed distance settings as ints: MIN 1, MAX 200, DEFAULT 25 and NO_DISTANCE -1.
 * fromRawValue maps only those four exact numbers back to constants, so any other distance, such
 * as 50, throws IllegalArgumentException.
 */
package com.solderia.hater.models.enums;

public enum UserLocationRangePreference {
    MIN(RawValues.MIN),
    MAX(RawValues.MAX),
    DEFAULT(RawValues.DEFAULT),
    NO_DISTANCE(RawValues.NO_DISTANCE);

    public static UserLocationRangePreference fromRawValue (int rawValue) {
        switch(rawValue) {
            case RawValues.MIN:
                return MIN;
            case RawValues.MAX:
                return MAX;
            case RawValues.DEFAULT:
                return DEFAULT;
            case RawValues.NO_DISTANCE:
                return NO_DISTANCE;
            default:
                throw new IllegalArgumentException("Unknown rawValue:" + rawValue);
        }
    }

    private final int rawValue;

    UserLocationRangePreference(int rawValue) {
        this.rawValue = rawValue;
    }

    public int getRawValue() {
        return rawValue;
    }

    private static class RawValues {

        private static final int MIN = 1;

        private static final int MAX = 200;

        private static final int DEFAULT = 25;

        /**
         * Negative, so it cannot collide with any value in the 1 to 200 range between MIN and MAX.
         */
        private static final int NO_DISTANCE = -1;

        private RawValues() {
        }

    }

}
