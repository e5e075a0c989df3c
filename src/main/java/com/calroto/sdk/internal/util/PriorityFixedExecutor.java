package com.calroto.sdk.internal.util;

import android.os.Process;

import com.calroto.task.executor.FixedThreadPool;

import java.util.concurrent.TimeUnit;

/**
 * A fixed-size pool of nThreads that remembers an Android thread priority.
 */
public class PriorityFixedExecutor extends FixedThreadPool {
	final int priority;

	public PriorityFixedExecutor(String name, int nThreads, long keepAliveTime, TimeUnit unit, int priority) {
		super(name, nThreads, keepAliveTime, unit);
		this.priority = priority;
	}

	@Override
	public void execute(Runnable runnable) {
		// Process.setThreadPriority acts on the thread calling execute, before the task is queued.
		Process.setThreadPriority(priority);
		super.execute(runnable);
	}
}
