package com.calroto.transport.thrift.policy;

/**
 * Error codes of the policy service.
 */
public enum ErrorCode {
    POLICY_UNSPECIFIED_ERROR(1),
    POLICY_REQUEST_TIMEOUT(2),
    POLICY_INTERNAL_SERVER_ERROR(3),
    POLICY_SERVICE_UNAVAILABLE(4);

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
