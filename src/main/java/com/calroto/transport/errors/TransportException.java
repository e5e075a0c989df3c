package com.calroto.transport.errors;

/**
 * A failed transport request, with how it may be retried.
 */
public class TransportException extends Exception {
    private final ErrorType type;

    public TransportException(ErrorType type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }

    public ErrorType getType() {
        return type;
    }
}
