/*
 * Wraps a key string so it can key a hash map: equality and hash follow the string, and toString
 * returns it unchanged.
 */
package com.calroto.sdk.internal.util;

/**
 * A metadata key; toString gives the key as stored.
 */
public final class MetadataKey {
    private final String key;

    public MetadataKey(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MetadataKey && key.equals(((MetadataKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
