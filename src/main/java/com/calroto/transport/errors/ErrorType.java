package com.calroto.transport.errors;

/**
 * How a transport failure may be retried.
 */
public enum ErrorType {
    RETRYABLE_RECERTIFIABLE,
    RETRYABLE_CHALLENGE,
    RETRYABLE_RIGHT_NOW,
    RETRYABLE_LATER,
    UNRECOVERABLE
}
