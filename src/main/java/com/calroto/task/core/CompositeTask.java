package com.calroto.task.core;

import com.calroto.task.executor.TaskExecutor;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Composite Tasks
 * Tasks that wait on dependency Tasks before they are ready and on child Tasks
 * before they are all done.
 */
public abstract class CompositeTask<Targs, Tresults> extends Task<Targs, Tresults> implements TaskObserver {
    private CompositeTask<?, Targs> parent;
    private final ConcurrentHashMap<Task, Integer> dependencyStates = new ConcurrentHashMap<Task, Integer>();
    private final ConcurrentHashMap<Task, Integer> childStates = new ConcurrentHashMap<Task, Integer>();
    /**
     * Versions detect overlapping updates. A call acts only if no other update arrived after its
     * own increment; otherwise the later call decides.
     */
    private final AtomicLong dependencyVersion = new AtomicLong(Integer.MIN_VALUE);
    private final AtomicLong childVersion = new AtomicLong(Integer.MIN_VALUE);

    private TaskExecutor executor;

    public CompositeTask(Targs args) {
        super(args);
    }

    /**
     * A Task whose children run on the executor.
     */
    public CompositeTask(TaskExecutor executor) {
        this.executor = executor;
    }

    /**
     * This Task stays WAITING_ON_DEPENDENCY until the dependency is done. Add before build().
     */
    public CompositeTask addDependency(Task dependency) {
        dependencyStates.put(dependency, dependency.getState());
        dependency.addObserver(this);
        return this;
    }

    /**
     * Adds a child that runs once this Task is done and takes this Task's result as its args.
     * Build the child after adding it.
     */
    public <C extends CompositeTask<Tresults, ?>> C addChild(C child) {
        CompositeTask<Tresults, ?> c = child;
        c.parent = this;
        c.addDependency(this);
        addChildren(child);
        return child;
    }

    /**
     * This Task is ALL_DONE only when every child is ALL_DONE.
     */
    public void addChildren(Task... children) {
        for (Task child : children) {
            childStates.put(child, child.getState());
            child.addObserver(this);
        }
    }

    public Set<Task> getChildren() {
        return childStates.keySet();
    }

    /**
     * Runs the child on the executor, or on this thread when there is none.
     */
    protected void scheduleChild(Task child) {
        if (executor != null) {
            executor.submit(child);
        } else {
            child.run();
        }
    }

    /**
     * Called on each rise in a child's state. By default a child that becomes READY is scheduled.
     */
    protected void onTaskComplete(Task task, int oldState, int newState) {
        if (newState == STATE_READY) {
            scheduleChild(task);
        }
    }

    /**
     * A Task must be built before it will do any work. Building moves it to READY
     * when all dependencies are done, otherwise to WAITING_ON_DEPENDENCY.
     */
    public CompositeTask build() {
        // A Task can be built only once.
        if (getState() != STATE_NOT_BUILT) {
            throw new IllegalStateException("Task built while out of the STATE_NOT_BUILT state");
        }
        if (areDependenciesDone()) {
            setState(STATE_READY);
        } else {
            setState(STATE_WAITING_ON_DEPENDENCY);
        }
        return this;
    }

    @Override
    public Targs getArgs() {
        // With a parent, the parent's result becomes this Task's input instead of the constructor
        // args.
        if (parent != null) {
            return parent.getResult();
        } else {
            return super.getArgs();
        }
    }

    @Override
    public void run() {
        super.run();
        // Without children, or with children that finished while this Task ran, a done Task is
        // all done
        if (getState() == STATE_DONE && areChildrenDone()) {
            setState(STATE_ALL_DONE);
        }
    }

    /**
     * Tracks the states of dependencies and children, moving this Task to READY
     * or ALL_DONE once they are done.
     */
    @Override
    public void onStateChanged(Task task, int oldState, int newState) {
        if (dependencyStates.containsKey(task)) {
            // Incremented before the duplicate check, so even ignored updates invalidate a check
            // already in progress.
            long version = dependencyVersion.incrementAndGet();
            // Notifications can arrive out of order. Because states only rise, a value at or below
            // the recorded one is stale.
            if (newState <= dependencyStates.get(task)) {
                return; // Only act on state-increasing changes; not on duplicates
            } else {
                dependencyStates.put(task, newState);
            }
            if ((newState == STATE_DONE || newState == STATE_ALL_DONE) && getState() == STATE_WAITING_ON_DEPENDENCY) {
                // areDependenciesDone and the version read are not atomic together. A racing
                // update makes this call back off.
                if (areDependenciesDone() && version == dependencyVersion.get()) {
                    setState(STATE_READY);
                }
            }
        } else if (childStates.containsKey(task)) {
            long version = childVersion.incrementAndGet();
            int oldChildState = childStates.get(task);
            if (newState <= oldChildState) {
                return; // Only act on state-increasing changes; not on duplicates
            } else {
                childStates.put(task, newState);
            }
            onTaskComplete(task, oldChildState, newState);
            // A child counts only at ALL_DONE; DONE alone leaves this Task waiting.
            if (newState == STATE_ALL_DONE) {
                if (getState() == STATE_DONE && areChildrenDone() && version == childVersion.get()) {
                    setState(STATE_ALL_DONE);
                }
            }
        }
    }

    private boolean areDependenciesDone() {
        // With no dependencies this returns true, so build() goes straight to READY.
        for (int state : dependencyStates.values()) {
            switch (state) {
                case STATE_DONE:
                case STATE_ALL_DONE:
                    continue;
                // A dependency that finished early keeps this Task waiting for good, since its
                // state can't go lower.
                case STATE_EARLY_FINISHED:
                case STATE_WAITING_ON_DEPENDENCY:
                default:
                    return false;
            }
        }
        return true;
    }

    private boolean areChildrenDone() {
        int state = this.getState();
        switch (state) {
            case STATE_WAITING_ON_DEPENDENCY:
            case STATE_READY:
            case STATE_EXECUTING:
                // Can't be done before it has finished running
                return false;
            case STATE_DONE:
                // Done once every child is all done
                break;
            case STATE_ALL_DONE:
                // Already all done
                return true;
            // NOT_BUILT and EARLY_FINISHED end up here and throw.
            default:
                throw new IllegalStateException(this.toString()+" Unknown state: "+state);
        }
        for (Integer childState : childStates.values()) {
            if (!childState.equals(STATE_ALL_DONE)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName()+" "+getId();
    }

    @Override
    public void onMessage(Task mTask, TaskMessage mMessage) {
        // Subclasses may override to handle messages from observed Tasks
    }
}
