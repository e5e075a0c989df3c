package com.calroto.sdk.internal.util;

import android.os.Process;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * A scheduled pool with corePoolSize threads that remembers an Android thread priority.
 */
public class PriorityScheduledExecutor extends ScheduledThreadPoolExecutor {
	final int priority;

	public PriorityScheduledExecutor(int corePoolSize, int priority) {
		super(corePoolSize);
		this.priority = priority;
	}

	@Override
	public void execute(Runnable runnable) {
		// The pool thread takes the priority before it runs the work. Only execute is overridden, so
		// schedule calls skip this.
		super.execute(() -> {
			Process.setThreadPriority(priority);
			runnable.run();
		});
	}
}
