package com.solderia.hater.models;

/**
 * An interface for object that should return a custom data representation for analytics purpose.
 * E.g. String or List/Bundle a combined collection of String objects.
 *
 * @param <T> any type
 */
public interface IAnalyticsRepresentation<T> {
    /**
     * Gets an analytics representation of this object.
     *
     * @return object representation in given types.
     */
    T getAnalyticsFormat();
}
