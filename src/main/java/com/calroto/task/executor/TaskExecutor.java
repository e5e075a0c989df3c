package com.calroto.task.executor;

import com.calroto.task.core.Task;

import java.util.concurrent.Executor;

/**
 * Runs Tasks on an executor, such as one of the SDK's priority pools.
 */
public class TaskExecutor {
    private final Executor executor;

    public TaskExecutor(Executor executor) {
        this.executor = executor;
    }

    public void submit(Task task) {
        executor.execute(task);
    }
}
