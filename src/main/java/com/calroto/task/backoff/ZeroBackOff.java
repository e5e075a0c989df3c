/*
 * Backoff that always returns 0, for retrying with no wait.
 */
package com.calroto.task.backoff;

import java.io.IOException;

final class ZeroBackOff implements BackOff {
    @Override
    public long nextBackOff() throws IOException {
        return 0;
    }
}
