/*
 * Passes ThreadPool the name, the numbers 0 and 1, the keep-alive setting and a
 * LinkedBlockingQueue with no capacity bound.
 */
package com.calroto.task.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SingleThreadPool extends ThreadPool {
    public SingleThreadPool(String mName, long keepAliveTime, TimeUnit keepAliveTimeUnit) {
        super(mName, 0, 1, keepAliveTime, keepAliveTimeUnit, new LinkedBlockingQueue<Runnable>());
    }
}
