/*
 * Thread pool built with nThreads workers whose execute wraps each runnable so that the worker
 * first applies the stored Android thread priority.
 */
package com.calroto.sdk.internal.util;

import android.os.Process;

import com.calroto.task.executor.FixedThreadPool;

import java.util.concurrent.TimeUnit;

public class PriorityFixedExecutor extends FixedThreadPool {
	final int priority;

	public PriorityFixedExecutor(String name, int nThreads, long keepAliveTime, TimeUnit unit, int priority) {
		super(name, nThreads, keepAliveTime, unit);
		this.priority = priority;
	}

	@Override
	public void execute(Runnable runnable) {
		// The pool thread takes the priority before it runs the work.
		super.execute(() -> {
			Process.setThreadPriority(priority);
			// The superclass sees only the wrapper, so a rejection log names the lambda, not this
			// runnable.
			runnable.run();
		});
	}
}
