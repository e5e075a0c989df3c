package com.calroto.transport.thrift.identity;

/**
 * A user's presence status; AUTO lets the service derive it from activity.
 */
public enum Status {
    AUTO(0),
    AVAILABLE(1),
    BUSY(2),
    AWAY(3),
    INVISIBLE(4),
    OFFLINE(5);

    private final int value;

    Status(int value) {
        this.value = value;
    }

    /** Get the integer value of this enum value, as defined in the Thrift IDL. */
    public int getValue() {
        return value;
    }

    /** Find the enum type by its integer value, as defined in the Thrift IDL; null if the value is not found. */
    public static Status findByValue(int value) {
        for (Status v : values()) {
            if (v.value == value) return v;
        }
        return null;
    }
}
