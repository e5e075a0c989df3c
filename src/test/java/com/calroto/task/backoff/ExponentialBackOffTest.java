/*
 * Checks ExponentialBackOff against a fake nanosecond clock. Delays are jittered by ±50% around a
 * value that starts at 500 and grows by 1.5 up to 60000. It returns -1 once the elapsed limit
 * passes and starts again after reset.
 */
package com.calroto.task.backoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExponentialBackOffTest {

    @Test
    public void growsWithJitterUpToTheMaximumAndStopsAfterTheElapsedLimit() throws Exception {
        long[] now = {0};
        ExponentialBackOffBuilder builder = new ExponentialBackOffBuilder().setMaxElapsedTime(10 * 60 * 1000);
        // The clock reads an array cell, so later writes to now[0] move time for the lambda.
        builder.nanoClock = () -> now[0];
        ExponentialBackOff backOff = builder.build();

        double expected = 500;
        for (int i = 0; i < 20; i++) {
            long delay = backOff.nextBackOff();
            assertTrue(i + ": " + delay, delay >= (long) (expected * 0.5) && delay <= (long) (expected * 1.5));
            // Model of the centre: 500, 750, 1125, … each step is (int)(x*1.5) until x reaches
            // 40000 (60000/1.5), then it is pinned at 60000; 43222 is the last value before the
            // cap.
            expected = expected >= 60000 / 1.5 ? 60000 : (int) (expected * 1.5);
        }
        assertEquals(60000, (int) expected);

        // Ten minutes in nanoseconds plus one millisecond.
        now[0] = 10L * 60 * 1000 * 1000000 + 1000000; // just past the limit
        assertEquals(-1L, backOff.nextBackOff());
        backOff.reset();
        long first = backOff.nextBackOff();
        assertTrue(first >= 250 && first <= 750);
    }

    @Test
    public void randomValueSpansTheJitterRange() {
        // A factor of 0.5 on 500 spans 250 to 750 as the random part goes from 0 to near 1; a
        // factor of 0 leaves 500.
        assertEquals(250, ExponentialBackOff.getRandomValueFromInterval(0.5, 0, 500));
        assertEquals(750, ExponentialBackOff.getRandomValueFromInterval(0.5, 0.9999, 500));
        assertEquals(500, ExponentialBackOff.getRandomValueFromInterval(0, 0.5, 500));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsANonPositiveElapsedLimit() {
        new ExponentialBackOffBuilder().setMaxElapsedTime(0).build();
    }
}
