/*
 * Holds metadata values under MetadataKey wrappers, made from string keys on each add;
 * LinkedHashMap keeps keySet in insertion order.
 */
package com.calroto.sdk.internal.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Metadata values by key, in the order they were added.
 */
public class MetadataMap {
    private final Map<MetadataKey, MetadataValue> entries = new LinkedHashMap<>();

    public void add(String key, MetadataValue value) {
        // Adding a key already present replaces its value but keeps its original place in the
        // order.
        entries.put(new MetadataKey(key), value);
    }

    public void putEntry(String key, MetadataValue value) {
        add(key, value);
    }

    public MetadataValue get(MetadataKey key) {
        return entries.get(key);
    }

    public Set<MetadataKey> keySet() {
        return entries.keySet();
    }
}
