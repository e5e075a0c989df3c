/*
 * Wraps the single report target USER with raw string "user". fromRawValue accepts any casing of
 * that string and throws IllegalArgumentException for everything else.
 */
package com.solderia.hater.models.enums;

public enum ReportType {
    USER(RawValues.USER);

    public static ReportType fromRawValue (String rawValue) {
        if (rawValue.equalsIgnoreCase(RawValues.USER)) {
            return USER;
        } else {
            throw new IllegalArgumentException("Unknown rawValue:" + rawValue);
        }
    }

    private final String rawValue;

    ReportType(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }

    private static class RawValues {

        private static final String USER = "user";

        private RawValues() {
        }

    }
}
