package com.calroto.sdk.exceptions;

/**
 * The SDK's unchecked exception, with the type of failure.
 */
public class LayerException extends RuntimeException {
    public enum Type {
        UNKNOWN,
        UNAUTHORIZED,
        CONTENT_NOT_FOUND,
        FAILED_CONTENT_OPERATION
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
