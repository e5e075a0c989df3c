package com.calroto.transport.thrift.sync;

/**
 * Error codes of the sync service.
 */
public enum ErrorCode {
    UNSPECIFIED_ERROR(1),
    REQUEST_TIMEOUT(2),
    INTERNAL_SERVER_ERROR(3),
    SERVICE_UNAVAILABLE(4),
    EVENT_NOT_FOUND(5),
    MEMBER_ID_REQUIRED(6),
    MEMBER_NOT_FOUND(7),
    STREAM_DELETED(8),
    STREAM_NOT_FOUND(9),
    STREAM_SEQ_CONTENTION(10),
    TARGET_SEQ_REQUIRED(11),
    UNAUTHORIZED(12),
    USER_NOT_FOUND(13),
    EVENT_DELETED(14),
    CONFLICT(15),
    INVALID_CONTENT(16),
    CONTENT_NOT_FOUND(17),
    CLIENT_ID_REQUIRED(18),
    USER_BLOCKED(19),
    APP_ID_MALFORMED(20),
    APP_NOT_FOUND(21),
    DEVICE_ID_MALFORMED(22),
    DEVICE_NOT_FOUND(23),
    EIT_CLAIM_NOT_FOUND(24),
    EIT_CLAIM_WRONG_TYPE(25),
    EIT_EXPIRED(26),
    EIT_HEADER_PARAM_NOT_FOUND(27),
    EIT_HEADER_PARAM_WRONG_TYPE(28),
    EIT_HEADER_PARAM_WRONG_VALUE(29),
    EIT_KEY_DELETED(30),
    EIT_KEY_DISABLED(31),
    EIT_KEY_MALFORMED(32),
    EIT_KEY_NOT_FOUND(33),
    EIT_MALFORMED_BASE64URL(34),
    EIT_MALFORMED_JSON(35),
    EIT_NONCE_NOT_FOUND(36),
    EIT_NOT_BEFORE(37),
    EIT_PROVIDER_NOT_BOUND_TO_APP(38),
    EIT_PROVIDER_NOT_FOUND(39),
    EIT_SIGNATURE_VERIFICATION_FAILED(40),
    EIT_WRONG_JWS_PART_COUNT(41),
    HTTP_HEADER_NOT_FOUND(42),
    NONCE_LIMIT(43),
    SESSION_NOT_FOUND(44),
    DEVICE_ID_REQUIRED(45),
    HTTP_HEADER_MALFORMED(46),
    APP_DELETED(47),
    APP_DISABLED(48),
    APP_SUSPENDED(49),
    CLIENT_ID_MALFORMED(50),
    TRANSPORT_PUSH_NOT_ESTABLISHED(51);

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
