/*
 * A ThreadPool whose core and maximum size are both nThreads, over an unbounded queue, so extra
 * tasks wait instead of adding threads.
 */
package com.calroto.task.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class FixedThreadPool extends ThreadPool {
    public FixedThreadPool(String name, int nThreads, long keepAliveTime, TimeUnit unit) {
        super(name, nThreads, nThreads, keepAliveTime, unit, new LinkedBlockingQueue<Runnable>());
    }
}
