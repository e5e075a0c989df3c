/*
 * Holds the transfer settings (allowed content types, chunk size and window size) behind one lock,
 * so setters and getters can be called from different threads. Setters return the config for
 * chaining. The content-type set is copied on the way in and on the way out, so callers never
 * share the stored set.
 */
package com.calroto.sdk.internal.transfer;

import com.calroto.sdk.internal.SessionState;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class DefaultTransferConfig implements TransferConfig {
    private final Object lock = new Object();
    private Set<String> allowedContentTypes = new HashSet<>(Arrays.asList(SessionState.DEFAULT_ALLOWED_CONTENT_TYPES));
    private long chunkSize = 2048;
    private long windowSize = 0;

    public TransferConfig setAllowedContentTypes(Collection<String> contentTypes) {
        synchronized (lock) {
            // A null collection is stored as null, and the getter then returns null rather than an
            // empty set.
            allowedContentTypes = contentTypes == null ? null : new HashSet<String>(contentTypes);
            return this;
        }
    }

    @Override
    public Set<String> getAllowedContentTypes() {
        synchronized (lock) {
            return allowedContentTypes == null ? null : new HashSet<String>(allowedContentTypes);
        }
    }

    public TransferConfig setChunkSize(long chunkSize) {
        synchronized (lock) {
            // Values below 2048 are raised to 2048. For example, setChunkSize(512) stores 2048 and
            // setChunkSize(4096) stores 4096.
            this.chunkSize = Math.max(2048, chunkSize);
            return this;
        }
    }

    @Override
    public long getChunkSize() {
        synchronized (lock) {
            return this.chunkSize;
        }
    }

    public TransferConfig setWindowSize(long windowSize) {
        synchronized (lock) {
            // Stored as given with no lower bound, unlike the chunk size; the default is 0.
            this.windowSize = windowSize;
            return this;
        }
    }

    @Override
    public long getWindowSize() {
        synchronized (lock) {
            return this.windowSize;
        }
    }
}
