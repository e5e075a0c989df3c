package com.calroto.task.core;

/**
 * Both callbacks run on the thread that changed the state or added the message.
 */
public interface TaskObserver {
    /**
     * Updates when a Task changes its semantic state. Only goes up; does not de-escalate.
     *
     * @param task The task which was observed
     * @param oldState The Task's previous state
     * @param newState The Task's new or current state
     */
    void onStateChanged(Task task, int oldState, int newState);

    /**
     * Called when a Task adds a message.
     * @param mTask The task which added the message
     * @param mMessage The added message
     */
    void onMessage(Task mTask, TaskMessage mMessage);
}
