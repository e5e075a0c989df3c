/*
 * Names a changeable attribute, flags collections, and supplies the Converter for its values.
 */
package com.calroto.sdk.internal.changes;

public interface ChangeSpec {
    String getAttributeName();

    boolean isCollection();

    Converter getConverter();
}
