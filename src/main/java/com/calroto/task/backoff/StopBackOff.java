/*
 * Backoff that always returns -1, the value ExponentialBackOff uses to stop.
 */
package com.calroto.task.backoff;

import java.io.IOException;

final class StopBackOff implements BackOff {
    @Override
    public long nextBackOff() throws IOException {
        return -1L;
    }
}
