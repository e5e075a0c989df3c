/*
 * Supplies successive waits; ZERO always returns 0 and STOP always returns -1.
 */
package com.calroto.task.backoff;

import java.io.IOException;

public interface BackOff {
    long nextBackOff() throws IOException;

    BackOff ZERO = new ZeroBackOff();

    BackOff STOP = new StopBackOff();
}
