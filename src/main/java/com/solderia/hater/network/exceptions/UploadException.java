/*
 * Checked exception adding no state; its constructors forward nothing, a message, or a cause to
 * Exception.
 */
package com.solderia.hater.network.exceptions;

public class UploadException extends Exception {

    public UploadException() {
        super();
    }

    public UploadException(String message) {
        super(message);
    }

    public UploadException(Throwable cause) {
        super(cause);
    }
}
