package com.calroto.task.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A ThreadPoolExecutor whose threads are named after the pool.
 */
public class ThreadPool extends ThreadPoolExecutor implements ManagedExecutor {

    public ThreadPool(final String name, int corePoolSize, int maximumPoolSize, long keepAliveTime,
                      TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        final AtomicInteger count = new AtomicInteger();
        setThreadFactory(r -> new Thread(r, name + "-" + count.incrementAndGet()));
    }

    /**
     * Drops the work still queued, so that shutting down starts none of it.
     */
    @Override
    public void prepareShutdown() {
        getQueue().clear();
    }
}
