package com.c.a.a;

/** Stand-in for the location library's DefaultProviderConfiguration. */
public final class a {
    final long requiredTimeInterval;
    final String gpsMessage;

    a(long requiredTimeInterval, String gpsMessage) {
        this.requiredTimeInterval = requiredTimeInterval;
        this.gpsMessage = gpsMessage;
    }
}
