package com.calroto.sdk.internal.sync.task;

/**
 * A failure during a sync pass, with the task it happened in (null outside one) and its cause.
 */
public class SyncError extends Error {
    private final transient Object task;

    public SyncError(Object task, Throwable cause, String message) {
        super(message, cause);
        this.task = task;
    }

    public Object getTask() {
        return task;
    }
}
