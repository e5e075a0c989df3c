package com.calroto.sdk.internal.data.model;

/**
 * The kind of a keyed value (the key_type column).
 */
public enum ChangeType {
    SYNCABLE_METADATA
}
