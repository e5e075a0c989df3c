/*
 * Names the two icebreaker kinds, each backed by a string that serves as both its raw value and
 * its analytics format.
 */
package com.solderia.hater.models.enums;

import com.solderia.hater.models.IAnalyticsRepresentation;

public enum IceBreakerType implements IAnalyticsRepresentation<String> {
    CUSTOM(RawValues.CUSTOM),
    TOPIC(RawValues.TOPIC);

    private final String rawValue;

    IceBreakerType(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Compares case-insensitively, so "topic" or "TOPIC" gives TOPIC. Any other string throws
     * IllegalArgumentException, and a null argument throws NullPointerException because
     * equalsIgnoreCase is called on it.
     */
    static public IceBreakerType fromRawValue(String rawValue) {
        if (rawValue.equalsIgnoreCase(IceBreakerType.RawValues.CUSTOM)) {
            return IceBreakerType.CUSTOM;
        } else if (rawValue.equalsIgnoreCase(IceBreakerType.RawValues.TOPIC)) {
            return IceBreakerType.TOPIC;
        } else {
            throw new IllegalArgumentException("Unknown rawValue:" + rawValue);
        }
    }

    public String getRawValue() {
        return this.rawValue;
    }

    @Override
    public String getAnalyticsFormat() {
        return rawValue;
    }

    static class RawValues {
        private static final String CUSTOM = "Custom";
        private static final String TOPIC = "Topic";

        private RawValues() {}
    }
}
