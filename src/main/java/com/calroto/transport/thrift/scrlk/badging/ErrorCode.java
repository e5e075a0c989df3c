package com.calroto.transport.thrift.scrlk.badging;

/**
 * Error codes of the badging service.
 */
public enum ErrorCode {
    UNSPECIFIED_ERROR(1),
    INVALID_REQUEST(2),
    INTERNAL_SERVER_ERROR(3),
    SERVICE_UNAVAILABLE(4);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    /** Get the integer value of this enum value, as defined in the Thrift IDL. */
    public int getValue() {
        return value;
    }

    /** Find the enum type by its integer value, as defined in the Thrift IDL; null if the value is not found. */
    public static ErrorCode findByValue(int value) {
        for (ErrorCode v : values()) {
            if (v.value == value) return v;
        }
        return null;
    }
}
