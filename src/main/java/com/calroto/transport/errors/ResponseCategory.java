/*
 * Groups response codes into success, recoverable on the client or server side, or unrecoverable.
 */
package com.calroto.transport.errors;

public enum ResponseCategory {
SUCCESS,
    RECOVERABLE_CLIENT,
    RECOVERABLE_SERVER,
    UNRECOVERABLE_SPECIFIED,
    UNRECOVERABLE_UNSPECIFIED
}
