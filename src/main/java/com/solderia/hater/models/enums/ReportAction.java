/*
 * Lists the four report categories, each with a lowercase raw string. fromRawValue checks the
 * input case-insensitively against each string in turn and throws IllegalArgumentException when
 * none matches. A null input throws NullPointerException at the first comparison.
 */
package com.solderia.hater.models.enums;

public enum ReportAction {
    CHAT(RawValues.CHAT),
    PICTURE(RawValues.PICTURE),
    OFFLINE(RawValues.OFFLINE),
    OTHER(RawValues.OTHER);

    public static ReportAction fromRawValue (String rawValue) {
        if (rawValue.equalsIgnoreCase(RawValues.CHAT)) {
            return CHAT;
        } else if (rawValue.equalsIgnoreCase(RawValues.PICTURE)) {
            return PICTURE;
        } else if (rawValue.equalsIgnoreCase(RawValues.OFFLINE)) {
            return OFFLINE;
        } else if (rawValue.equalsIgnoreCase(RawValues.OTHER)) {
            return OTHER;
        } else {
            throw new IllegalArgumentException("Unknown rawValue:" + rawValue);
        }
    }

    private final String rawValue;

    ReportAction(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }

    private static class RawValues {

        private static final String CHAT = "chat";

        private static final String PICTURE = "picture";

        /**
         * Contains a space, so only "offline behavior" with that exact spacing matches; forms such
         * as "offline_behavior" are rejected.
         */
        private static final String OFFLINE = "offline behavior";

        private static final String OTHER = "other";

        private RawValues() {
        }

    }
}
