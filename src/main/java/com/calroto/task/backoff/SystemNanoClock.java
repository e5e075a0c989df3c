/*
 * Default clock, which reads the JVM's monotonic System.nanoTime.
 */
package com.calroto.task.backoff;

final class SystemNanoClock implements NanoClock {

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }
}
