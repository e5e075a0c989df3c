/*
 * Holds the defaults for ExponentialBackOff: initial interval 500, multiplier 1.5, cap 60000, a
 * 15-minute elapsed limit in milliseconds and the system clock. Only maxElapsedTime can be changed
 * here.
 */
package com.calroto.task.backoff;

public class ExponentialBackOffBuilder {
    int initialInterval = 500;
    double randomizationFactor = 0.5;
    double multiplier = 1.5;
    int maxInterval = 60000;
    int maxElapsedTime = 15 * 60 * 1000;
    NanoClock nanoClock = NanoClock.SYSTEM;

    public ExponentialBackOff build() {
        return new ExponentialBackOff(this);
    }

    public ExponentialBackOffBuilder setMaxElapsedTime(int maxElapsedTime) {
        this.maxElapsedTime = maxElapsedTime;
        return this;
    }

}
