package com.amplitude.api;

/** Stand-in for the Amplitude analytics client's entry point; the analytics service is not here. */
public final class Amplitude {
    private static final AmplitudeClient instance = new AmplitudeClient();

    private Amplitude() {
    }

    /** getInstance */
    public static AmplitudeClient a() {
        return instance;
    }
}
