package com.calroto.sdk.internal.data.model;

/**
 * The kind of object a keyed value belongs to (the object_type column).
 */
public enum ContainerType {
    STREAM
}
