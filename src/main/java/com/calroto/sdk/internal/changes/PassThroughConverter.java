/*
 * Converter that returns each value unchanged and ignores the Resolver.
 */
package com.calroto.sdk.internal.changes;

public class PassThroughConverter implements Converter<Object, Object> {
    @Override
    public Object convert(Resolver resolver, Object value) {
        return value;
    }
}
