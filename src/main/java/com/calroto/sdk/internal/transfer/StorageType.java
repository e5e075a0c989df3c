package com.calroto.sdk.internal.transfer;

/**
 * Two storage kinds for content: INLINE and EXTERNAL.
 */
public enum StorageType {
    INLINE,
    EXTERNAL
}
