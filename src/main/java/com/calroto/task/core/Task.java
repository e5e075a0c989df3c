package com.calroto.task.core;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A Task does one piece of work.
 * It has an Args and Result. Tasks report on their success, failure
 * or other semantic status using Messages. Tasks go through various States;
 * a Task's State is monitored by its observers.
 */
public abstract class Task<Targs, Tresults> implements Runnable {

    public static final int STATE_NOT_BUILT = -1;
    public static final int STATE_WAITING_ON_DEPENDENCY = 0;
    // Ready to run
    public static final int STATE_READY = 1;
    // The run() method is executing (work is in progress)
    public static final int STATE_EXECUTING = 2;
    // The run() method has finished without error or exception (doesn't mean subtasks are done)
    public static final int STATE_DONE = 3;
    // All work and subtasks that get attached have completed
    public static final int STATE_ALL_DONE = 4;

    /**
     * Set when the Task is run while not ready or throws an exception.
     * This is the highest state.
     */
    public static final int STATE_EARLY_FINISHED = Integer.MAX_VALUE;

    private static final AtomicLong ID_COUNTER = new AtomicLong(0);
    /**
     * Ids are unique and increase from 0; equals and hashCode use only the id.
     */
    private final long id = ID_COUNTER.getAndIncrement();
    protected Tresults result;

    private Targs args;

    private AtomicInteger state = new AtomicInteger(STATE_NOT_BUILT);
    private final ConcurrentLinkedQueue<TaskObserver> observers = new ConcurrentLinkedQueue<TaskObserver>();
    private final Queue<TaskMessage> messages = new ConcurrentLinkedQueue<TaskMessage>();

    protected Task() {}

    public Task(Targs args) {
        this();
        this.args = args;
    }

    /**
     * States only rise. The compare-and-set loop retries if another thread changed the state
     * between the read and the set.
     */
    protected void setState(int state) {
        int oldState;
        while (true) {
            oldState = this.state.get();
            if (oldState == state) {
                return; // Do not set state if not changed
            } else if (oldState > state) {
                return; // Never move to a lower state
            } else {
                if (this.state.compareAndSet(oldState, state)) {
                    break;
                }
            }
        }
        // Update observers about this Task's state change
        for (TaskObserver observer : observers) {
            observer.onStateChanged(this, oldState, state);
        }
    }

    public int getState() {
        return state.get();
    }

    public Task addObserver(TaskObserver observer) {
        observers.add(observer);
        return this;
    }

    @Override
    public void run() {
        // Running twice or before build also lands here. EARLY_FINISHED is the highest state, so
        // no later change can take effect.
        if (getState() != STATE_READY) {
            setState(STATE_EARLY_FINISHED);
            addMessage(new TaskMessage(this, null, "Task run while not ready"));
            return;
        }
        try {
            setState(STATE_EXECUTING);
            // The result is stored before DONE, so observers that see DONE can read it.
            result = execute(getArgs());
            setState(STATE_DONE);
        } catch (Exception e) {
            setState(STATE_EARLY_FINISHED);
            addMessage(new TaskMessage(this,null,"Uncaught Task exception",e));
        }
    }

    protected abstract Tresults execute(Targs args) throws Exception;

    /**
     * Override this to return an Args from another source
     */
    public Targs getArgs() {
        return args;
    }

    public Tresults getResult() {
        return result;
    }

    public void addMessage(TaskMessage message) {
        messages.add(message);
        for (TaskObserver observer : observers) {
            observer.onMessage(this, message);
        }
    }

    /**
     * Returns the live queue, not a copy.
     */
    public Queue<TaskMessage> getMessages() {
        return messages;
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Task)) return false;
        return this.id == ((Task)o).id;
    }

    @Override
    public int hashCode() {
        // The cast truncates large ids; equals still compares the full id.
        return (int) id;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName()+" "+getId();
    }
}
