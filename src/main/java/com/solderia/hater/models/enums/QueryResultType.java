/*
 * Maps the string "gif" to the single GIF constant. fromRawValue matches case-insensitively, so
 * "GIF" also works, and it rejects anything else with IllegalArgumentException.
 */
package com.solderia.hater.models.enums;

public enum QueryResultType {
    GIF(RawValues.GIF);

    public static QueryResultType fromRawValue (String rawValue) {
        if (rawValue.equalsIgnoreCase(RawValues.GIF)) {
            return GIF;
        } else {
            throw new IllegalArgumentException("Unknown rawValue:" + rawValue);
        }
    }

    private final String rawValue;

    QueryResultType(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }

    private static class RawValues {

        private static final String GIF = "gif";

        private RawValues() {
        }

    }
}
