package com.calroto.task;

import com.calroto.task.core.CompositeTask;
import com.calroto.task.executor.TaskExecutor;

/**
 * A CompositeTask whose work is to add children and schedule them on its executor.
 * execute() returns whether any child was scheduled; without children it sets DONE itself.
 */
public abstract class ExecutorTask extends CompositeTask<Void, Boolean> {

    public ExecutorTask(TaskExecutor executor) {
        super(executor);
    }

    public abstract boolean execute();

    @Override
    protected final Boolean execute(Void args) {
        return execute();
    }
}
