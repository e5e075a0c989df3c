package com.calroto.sdk.internal.util;

/**
 * A metadata value with the time it was written.
 */
public final class MetadataValue {
    private final String value;
    private final Long timestamp;

    public MetadataValue(String value, Long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    public String getValue() {
        return value;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
