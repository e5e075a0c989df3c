package com.calroto.sdk.internal.transfer;

import java.util.Set;

/**
 * How content is transferred and cached: the content types fetched without being asked for, the
 * chunk size, and the cache window in bytes (zero or less: no eviction).
 */
public interface TransferConfig {
    Set<String> getAllowedContentTypes();

    long getChunkSize();

    long getWindowSize();
}
