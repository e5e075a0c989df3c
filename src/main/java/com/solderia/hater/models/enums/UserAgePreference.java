/*
 * Pairs four age limits with their int values: MIN 18, MAX 80, MIN_UNDERAGE 13 and MAX_UNDERAGE
 * 17. fromRawValue recognizes only those exact numbers, so an ordinary age such as 25 throws
 * IllegalArgumentException instead of being mapped to a nearby limit.
 */
package com.solderia.hater.models.enums;

public enum UserAgePreference {
    MIN(RawValues.MIN),
    MAX(RawValues.MAX),
    MIN_UNDERAGE(RawValues.MIN_UNDERAGE),
    MAX_UNDERAGE(RawValues.MAX_UNDERAGE);

    /**
     * The case labels must be compile-time constants, which is why they come from the static final
     * ints in RawValues. Two equal values would fail compilation.
     */
    public static UserAgePreference fromRawValue (int rawValue) {
        switch(rawValue) {
            case RawValues.MIN:
                return MIN;
            case RawValues.MAX:
                return MAX;
            case RawValues.MIN_UNDERAGE:
                return MIN_UNDERAGE;
            case RawValues.MAX_UNDERAGE:
                return MAX_UNDERAGE;
            default:
                throw new IllegalArgumentException("Unknown rawValue:" + rawValue);
        }
    }

    private final int rawValue;

    UserAgePreference(int rawValue) {
        this.rawValue = rawValue;
    }

    public int getRawValue() {
        return rawValue;
    }

    private static class RawValues {

        private static final int MIN = 18;

        private static final int MAX = 80;

        private static final int MIN_UNDERAGE = 13;

        private static final int MAX_UNDERAGE = 17;

        private RawValues() {
        }

    }
}
