/*
 * Unchecked exception that carries a Type classifying the failure. The two shorter constructors
 * both funnel into the message-and-cause constructor, and fromTransportException maps a transport
 * error's type onto this classification.
 */
package com.calroto.sdk.exceptions;

import com.calroto.transport.errors.ErrorType;
import com.calroto.transport.errors.TransportException;

/**
 * The SDK's unchecked exception, with the type of failure.
 */
public class LayerException extends RuntimeException {
    public enum Type {
        UNKNOWN,
        DEVICE_PERSISTENCE_FAILURE,
        UNAUTHORIZED,
        NOT_AUTHENTICATED,
        INVALID_ARGUMENT,
        DISTINCT_CONVERSATION_EXISTS,
        CONTENT_NOT_FOUND,
        FAILED_CONTENT_OPERATION
    }

    private final Type type;

    public LayerException(Type type, String message) {
        this(type, message, null);
    }

    public LayerException(Type type, Throwable cause) {
        // The message is taken from the cause, so a null cause yields a null message instead of a
        // NullPointerException.
        this(type, cause == null ? null : cause.getMessage(), cause);
    }

    public LayerException(Type type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }

    /** A transport failure that asks for a new session is UNAUTHORIZED; the others are UNKNOWN. */
    public static LayerException fromTransportException(TransportException e, String message) {
        ErrorType t = e.getType();
        // Only the challenge and recertifiable retryable types count as authentication failures;
        // any other transport type maps to UNKNOWN. The transport exception is kept as the cause
        // either way.
        boolean auth = t == ErrorType.RETRYABLE_CHALLENGE || t == ErrorType.RETRYABLE_RECERTIFIABLE;
        return new LayerException(auth ? Type.UNAUTHORIZED : Type.UNKNOWN, message, e);
    }

    public Type getType() {
        return type;
    }
}
