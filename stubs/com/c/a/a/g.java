package com.c.a.a;

/** Stand-in for the location library's LocationConfiguration.Builder. */
public final class g {
    private a defaultProvider;
    private boolean keepTracking;

    /** useGooglePlayServices */
    public g a(d configuration) {
        // This configuration is ignored here, whereas the library keeps it for Play services.
        return this;
    }

    /** useDefaultProviders */
    public g a(a configuration) {
        this.defaultProvider = configuration;
        return this;
    }

    /** keepTracking */
    public g a(boolean keepTracking) {
        this.keepTracking = keepTracking;
        return this;
    }

    /** build */
    public f a() {
        return new f(defaultProvider, keepTracking);
    }
}
