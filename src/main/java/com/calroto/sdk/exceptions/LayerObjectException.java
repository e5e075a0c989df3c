package com.calroto.sdk.exceptions;

/**
 * A failure concerning one SDK object, which it names.
 */
public class LayerObjectException extends LayerException {
    private final Object target;

    public LayerObjectException(Type type, Object target, String message, Throwable cause) {
        super(type, message, cause);
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }
}
