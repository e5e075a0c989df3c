/*
 * Abstracts the nanosecond time source, so elapsed-time checks can use another clock.
 */
package com.calroto.task.backoff;

public interface NanoClock {

    long nanoTime(); // returns nanoseconds

    NanoClock SYSTEM = new SystemNanoClock();
}
