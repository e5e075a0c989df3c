package com.calroto.transport.errors;

/**
 * The error a thrift response carries, as a transport-wide code. The code is null when the
 * service's code has no transport counterpart.
 */
public class TransportError {
    private final TransportErrorCode code;

    public TransportError(TransportErrorCode code) {
        this.code = code;
    }

    public TransportErrorCode getCode() {
        return code;
    }

    /**
     * Null when the response carries no error.
     */
    public static TransportError fromErrorCode(com.calroto.transport.thrift.sync.ErrorCode code) {
        return code == null ? null : new TransportError(TransportErrorCode.fromSyncErrorCode(code));
    }

    public static TransportError fromErrorCode(com.calroto.transport.thrift.policy.ErrorCode code) {
        return code == null ? null : new TransportError(TransportErrorCode.fromPolicyErrorCode(code));
    }

    public static TransportError fromErrorCode(com.calroto.transport.thrift.identity.ErrorCode code) {
        return code == null ? null : new TransportError(TransportErrorCode.fromIdentityErrorCode(code));
    }

    @Override
    public String toString() {
        return "TransportError{code=" + code + '}';
    }
}
