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
		// Process.setThreadPriority acts on the calling thread. Only execute is overridden, so
		// schedule calls skip this.
		Process.setThreadPriority(priority);
		super.execute(runnable);
	}
}
