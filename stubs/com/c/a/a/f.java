package com.c.a.a;

/** Stand-in for the location library's LocationConfiguration. */
public final class f {
    final a defaultProvider;
    final boolean keepTracking;

    f(a defaultProvider, boolean keepTracking) {
        this.defaultProvider = defaultProvider;
        this.keepTracking = keepTracking;
    }

    /** The time after which a fix is awaited no longer. */
    public long timeout() {
        return defaultProvider == null ? 20_000L : defaultProvider.requiredTimeInterval;
    }
}
