package com.calroto.sdk.exceptions;

/**
 * A LayerException about one object of the SDK.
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
