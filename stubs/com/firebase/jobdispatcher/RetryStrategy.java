// Stand-in for Firebase JobDispatcher's retry strategy; a is the default one: exponential back-off from 30 seconds.
package com.firebase.jobdispatcher;

public final class RetryStrategy {
    public static final RetryStrategy a = new RetryStrategy(1, 30);

    final int policy;
    final int initialBackoffSeconds;

    private RetryStrategy(int policy, int initialBackoffSeconds) {
        this.policy = policy;
        this.initialBackoffSeconds = initialBackoffSeconds;
    }
}
