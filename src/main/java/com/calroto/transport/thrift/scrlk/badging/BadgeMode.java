package com.calroto.transport.thrift.scrlk.badging;

/**
 * What a badge counts.
 */
public enum BadgeMode {
    UNREAD_MESSAGES(1),
    UNREAD_CONVERSATIONS(2);

    private final int value;

    BadgeMode(int value) {
        this.value = value;
    }

    /** Get the integer value of this enum value, as defined in the Thrift IDL. */
    public int getValue() {
        return value;
    }

    /** Find the enum type by its integer value, as defined in the Thrift IDL; null if the value is not found. */
    public static BadgeMode findByValue(int value) {
        for (BadgeMode v : values()) {
            if (v.value == value) return v;
        }
        return null;
    }
}
