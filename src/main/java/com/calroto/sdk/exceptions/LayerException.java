package com.calroto.sdk.exceptions;

/**
 * The SDK's unchecked exception, with the type of failure.
 */
public class LayerException extends RuntimeException {
    public enum Type {
        UNKNOWN,
        UNAUTHORIZED,
        DEVICE_PERSISTENCE_FAILURE,
        CONTENT_NOT_FOUND,
        FAILED_CONTENT_OPERATION
    }

    /** A transport failure as the SDK reports it: one that asks for a new challenge is UNAUTHORIZED. */
    public static LayerException fromTransportException(com.calroto.transport.errors.TransportException e, String message) {
        return new LayerException(e.getType() == com.calroto.transport.errors.ErrorType.RETRYABLE_CHALLENGE ? Type.UNAUTHORIZED : Type.UNKNOWN,
                message, e);
    }

    private final Type type;

    public LayerException(Type type, String message) {
        this(type, message, null);
    }

    public LayerException(Type type, Throwable cause) {
        this(type, cause == null ? null : cause.getMessage(), cause);
    }

    public LayerException(Type type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
