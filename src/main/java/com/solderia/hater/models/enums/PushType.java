/*
 * Defines three push kinds, each with an int wire code (TOPICS 0, RECOMMENDATIONS 1, CHAT 2) and a
 * separate capitalized analytics name. fromRawValue decodes the int code and getAnalyticsFormat
 * builds the name, so the two forms differ, unlike Mode and Source, where the analytics format is
 * the raw value itself.
 */
package com.solderia.hater.models.enums;

import com.solderia.hater.models.IAnalyticsRepresentation;

public enum PushType implements IAnalyticsRepresentation<String> {
    TOPICS(RawValues.TOPICS),
    RECOMMENDATIONS(RawValues.RECOMMENDATIONS),
    CHAT(RawValues.CHAT);

    /**
     * Decodes through the switch, so 2 returns CHAT. Any code outside 0 to 2, such as 3 or -1,
     * throws IllegalArgumentException.
     */
    public static PushType fromRawValue (int rawValue) {
        switch(rawValue) {
            case RawValues.TOPICS:
                return TOPICS;
            case RawValues.RECOMMENDATIONS:
                return RECOMMENDATIONS;
            case RawValues.CHAT:
                return CHAT;
            default:
                throw new IllegalArgumentException("Unknown rawValue:" + rawValue);
        }
    }

    private final int rawValue;

    PushType(int rawValue) {
        this.rawValue = rawValue;
    }

    public int getRawValue() {
        return rawValue;
    }

    @Override
    public String getAnalyticsFormat() {
        // The default branch is reached only by a constant that has no case here, so a new
        // constant must get its own case or it will throw.
        switch (this) {
            case TOPICS:
                return "Topics";
            case RECOMMENDATIONS:
                return "Recommendations";
            case CHAT:
                return "Chat";
            default:
                throw new IllegalArgumentException("Unknown rawValue:" + rawValue);
        }
    }

    private static class RawValues {

        private static final int TOPICS = 0;

        private static final int RECOMMENDATIONS = 1;

        private static final int CHAT = 2;

        private RawValues() {
        }

    }
}
