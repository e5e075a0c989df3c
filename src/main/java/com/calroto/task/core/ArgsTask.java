package com.calroto.task.core;

/**
 * A Task that works on the args it is given and reports to its listener.
 */
public abstract class ArgsTask<A, R> extends CompositeTask<A, R> {

    /**
     * Observes the Task's states and messages.
     */
    public interface Listener extends TaskObserver {
    }

    public ArgsTask(Listener listener, A args) {
        super(args);
        if (listener != null) {
            addObserver(listener);
        }
    }
}
