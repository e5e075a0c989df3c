/*
 * Produces randomized waits that grow by a multiplier from an initial interval up to a cap, and
 * returns -1 once more than maxElapsedTime milliseconds have passed since the last reset. The
 * builder supplies every setting, and the constructor checks them before calling reset, which
 * records the start time from the clock. Each nextBackOff call randomizes the current interval and
 * then grows it for the next call.
 */
package com.calroto.task.backoff;

import java.io.IOException;

public class ExponentialBackOff implements BackOff {
    private final int initialInterval;
    private final double randomizationFactor;
    private final double multiplier;
    private final int maxInterval;
    private final int maxElapsedTime;
    private final NanoClock nanoClock;
    long startNanos;

    private int currentInterval;

    public ExponentialBackOff() {
        this(new ExponentialBackOffBuilder());
    }

    protected ExponentialBackOff(ExponentialBackOffBuilder builder) {
        this.initialInterval = builder.initialInterval;
        this.randomizationFactor = builder.randomizationFactor;
        this.multiplier = builder.multiplier;
        this.maxInterval = builder.maxInterval;
        this.maxElapsedTime = builder.maxElapsedTime;
        this.nanoClock = builder.nanoClock;
        // Bad settings fail at construction; a randomizationFactor below 1 keeps the lower end of
        // the random range above zero.
        Preconditions.checkArgument(initialInterval > 0);
        Preconditions.checkArgument(0.0 <= randomizationFactor && randomizationFactor < 1.0);
        Preconditions.checkArgument(multiplier >= 1.0);
        Preconditions.checkArgument(maxInterval >= initialInterval);
        Preconditions.checkArgument(maxElapsedTime > 0);
        reset();
    }

    /**
     * Restarts both the interval and the elapsed-time clock, so call it before reusing the object
     * for a new series.
     */
    public final void reset() {
        currentInterval = initialInterval;
        startNanos = nanoClock.nanoTime();
    }

    @Override
    public long nextBackOff() throws IOException {
        // Stop once the maximum elapsed time has passed
        if (getElapsedTimeMillis() > maxElapsedTime) {
            return -1L;
        }
        // The wait is drawn from the interval before growth, so the first call lands around
        // initialInterval.
        int randomInterval =
                getRandomValueFromInterval(randomizationFactor, Math.random(), currentInterval);
        incrementCurrentInterval();
        return randomInterval;
    }

    public final long getElapsedTimeMillis() {
        return (nanoClock.nanoTime() - startNanos) / 1000000;
    }

    // Multiplies the current interval, capped at the maximum interval.
    private void incrementCurrentInterval() {
        // Comparing against maxInterval / multiplier avoids overshooting the cap: with the
        // defaults 60000 / 1.5 = 40000, so any interval of 40000 or more jumps straight to 60000.
        if (currentInterval >= maxInterval / multiplier) {
            currentInterval = maxInterval;
        } else {
            // The cast truncates: starting from 500, the interval goes to 750, then 1125, then
            // 1687.5 becomes 1687.
            currentInterval = (int) (currentInterval * multiplier);
        }
    }

    public static int getRandomValueFromInterval(
            double randomizationFactor, double random, int currentInterval) {
        double currentIntervale = currentInterval;
        double delta = randomizationFactor * currentIntervale;
        double minInterval = currentIntervale - delta;
        double maxInterval = currentIntervale + delta;
        // The +1 lets the truncating cast reach maxInterval: interval 500 with factor 0.5 gives
        // min 250, max 750 and range 501, so random 0.999 yields 750.499, which becomes 750.
        double range = (maxInterval - minInterval + 1);
        return (int) (minInterval + (random * range));
    }
}
