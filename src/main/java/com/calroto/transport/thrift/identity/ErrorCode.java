package com.calroto.transport.thrift.identity;

/**
 * Error codes of the identity service.
 */
public enum ErrorCode {
    AT_UNSPECIFIED_ERROR(1),
    AT_IDENTITY_DOES_NOT_EXIST(2),
    AT_ENTITY_ALREADY_EXISTS(3),
    AT_REQUIRED_FIELD_EMPTY(4),
    AT_MISSING_ACCEPT_HEADER(5),
    AT_UNABLE_TO_DESERIALIZE_BODY(6),
    AT_SERVICE_UNAVAILABLE(7);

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
