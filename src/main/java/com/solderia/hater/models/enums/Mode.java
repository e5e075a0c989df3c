/*
 * Maps the two Mode constants to and from their string raw values, and each raw value is also
 * returned unchanged as its analytics format. fromRawValue compares the input case-insensitively,
 * so "hater" and "HATER" both give HATER, and any other string throws IllegalArgumentException.
 */
package com.solderia.hater.models.enums;

import com.solderia.hater.models.IAnalyticsRepresentation;

public enum Mode implements IAnalyticsRepresentation<String> {
    HATER(RawValues.HATER),
    DATER(RawValues.DATER);

    public static Mode fromRawValue (String rawValue) {
        if (rawValue.equalsIgnoreCase(RawValues.HATER)) {
            return HATER;
        } else if (rawValue.equalsIgnoreCase(RawValues.DATER)){
            return DATER;
        } else {
            throw new IllegalArgumentException("Unknown rawValue:" + rawValue);
        }
    }

    private final String rawValue;

    Mode(String rawValue) {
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
     * The raw strings sit in a nested class because an enum's constant arguments cannot refer to
     * the enum's own static fields.
     */
    private static class RawValues {

        private static final String HATER = "Hater";

        private static final String DATER = "Dater";

        private RawValues() {
        }

    }
}
