package com.calroto.sdk.internal.util;

/**
 * The tag that SdkLog writes a class's lines under.
 */
public final class LogTag {
    private final String tag;

    LogTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return tag;
    }
}
