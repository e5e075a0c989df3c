package com.calroto.task.core;

/**
 * A report from a Task: the Task, what it concerns, a text and, for failures, the cause.
 */
public class TaskMessage {
    private final Task task;
    private final Object payload;
    private final String message;
    private final Throwable throwable;

    public TaskMessage(Task task, Object payload, String message) {
        this(task, payload, message, null);
    }

    public TaskMessage(Task task, Object payload, String message, Throwable throwable) {
        this.task = task;
        this.payload = payload;
        this.message = message;
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        return task + ": " + message + (payload != null ? " [" + payload + "]" : "")
                + (throwable != null ? " (" + throwable + ")" : "");
    }
}
