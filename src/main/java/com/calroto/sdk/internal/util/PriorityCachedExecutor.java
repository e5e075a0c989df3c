/*
 * Thread pool whose execute wraps each runnable so that the pool thread first sets its Android
 * priority to the stored value.
 */
package com.calroto.sdk.internal.util;

import android.os.Process;

import com.calroto.task.executor.SingleThreadPool;

import java.util.concurrent.TimeUnit;

public class PriorityCachedExecutor extends SingleThreadPool {
	final int priority;

	public PriorityCachedExecutor(String name, long keepAliveTime, TimeUnit unit, int priority) {
		super(name, keepAliveTime, unit);
		this.priority = priority;
	}

	@Override
	public void execute(Runnable runnable) {
		// The pool thread takes the priority before it runs the work.
		super.execute(() -> {
			// The setting stays on the reused thread after the task ends.
			Process.setThreadPriority(priority);
			runnable.run();
		});
	}
}
