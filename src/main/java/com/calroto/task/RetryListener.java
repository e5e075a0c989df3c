/*
 * Callbacks for a retry: one per task message, one when the backoff delay changes.
 */
package com.calroto.task;

import com.calroto.task.core.Task;
import com.calroto.task.core.TaskMessage;

public interface RetryListener {
    void onTaskMessage(Retry retry, Task task, TaskMessage message);

    void onBackOffChanged(Retry retry, int oldDelay, int newDelay);
}
