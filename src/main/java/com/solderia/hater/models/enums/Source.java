/*
 * Enumerates six source values, each with a CamelCase raw string that getAnalyticsFormat returns
 * unchanged. fromRawValue tests the candidates in order with case-insensitive comparison, so
 * "emptystate" resolves to EMPTY_STATE, and input that matches none of them throws
 * IllegalArgumentException.
 */
package com.solderia.hater.models.enums;

import com.solderia.hater.models.IAnalyticsRepresentation;

public enum Source implements IAnalyticsRepresentation<String> {
    SETTINGS(RawValues.SETTINGS),
    EMPTY_STATE(RawValues.EMPTY_STATE),
    TOGGLE(RawValues.TOGGLE),
    LOCATION_ACCESS_DECLINED(RawValues.LOCATION_ACCESS_DECLINED),
    HATER_MODE(RawValues.HATER_MODE),
    ICE_BREAKER(RawValues.ICE_BREAKER);

    /**
     * The raw strings have no word separators, so "Empty State" and "empty_state" are rejected
     * while "EMPTYSTATE" is accepted. A null argument fails with NullPointerException on the first
     * equalsIgnoreCase call.
     */
    public static Source fromRawValue (String rawValue) {
        if (rawValue.equalsIgnoreCase(RawValues.SETTINGS)) {
            return SETTINGS;
        } else if (rawValue.equalsIgnoreCase(RawValues.EMPTY_STATE))  {
            return EMPTY_STATE;
        } else if (rawValue.equalsIgnoreCase(RawValues.TOGGLE))  {
            return TOGGLE;
        } else if (rawValue.equalsIgnoreCase(RawValues.LOCATION_ACCESS_DECLINED))  {
            return LOCATION_ACCESS_DECLINED;
        } else if (rawValue.equalsIgnoreCase(RawValues.HATER_MODE))  {
            return HATER_MODE;
        } else if (rawValue.equalsIgnoreCase(RawValues.ICE_BREAKER))  {
            return ICE_BREAKER;
        } else {
            throw new IllegalArgumentException("Unknown rawValue:" + rawValue);
        }
    }

    private final String rawValue;

    Source(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }

    @Override
    public String getAnalyticsFormat() {
        return rawValue;
    }

    /**
     * Kept in a nested class because enum constant arguments cannot reference the enum's own
     * static fields.
     */
    private static class RawValues {

        private static final String SETTINGS = "Settings";

        private static final String EMPTY_STATE = "EmptyState";

        private static final String TOGGLE = "Toggle";

        private static final String LOCATION_ACCESS_DECLINED = "LocationAccessDeclined";

        private static final String HATER_MODE = "HaterMode";

        private static final String ICE_BREAKER = "IceBreaker";

        private RawValues() {
        }

    }

}
