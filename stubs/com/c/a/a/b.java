package com.c.a.a;

/** Stand-in for the location library's DefaultProviderConfiguration.Builder. */
public final class b {
    private long requiredTimeInterval = 20_000L;
    private String gpsMessage = "";

    /** requiredTimeInterval */
    public b a(long interval) {
        this.requiredTimeInterval = interval;
        return this;
    }

    /** gpsMessage */
    public b a(String message) {
        this.gpsMessage = message;
        return this;
    }

    /** build */
    public a a() {
        return new a(requiredTimeInterval, gpsMessage);
    }
}
