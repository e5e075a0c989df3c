/*
 * Checked exception whose three constructors only pass an optional message or cause on to
 * Exception.
 */
package com.solderia.hater.network.exceptions;

public class FetchingException extends Exception {

    public FetchingException() {
        super();
    }

    public FetchingException(String message) {
        super(message);
    }

    public FetchingException(Throwable cause) {
        super(cause);
    }
}
