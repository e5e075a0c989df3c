package com.calroto.task.executor;

/**
 * An executor that is told before it is shut down.
 */
public interface ManagedExecutor {
    void prepareShutdown();
}
