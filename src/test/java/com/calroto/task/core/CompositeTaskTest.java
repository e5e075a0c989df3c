/*
 * Exercises ArgsTask and CompositeTask through Step and an anonymous task. It covers the state
 * changes and observer events of one run, and an early finish on a second run or on a thrown
 * exception. It also covers a tree in which children run after their parent, take its result as
 * their args and keep dependency order. Recorder turns each callback into a string so that whole
 * sequences can be compared.
 */
package com.calroto.task.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CompositeTaskTest {

    /** Adds its args to a log and returns args + 1. */
    static class Step extends CompositeTask<Integer, Integer> {
        /**
         * Shared by all the steps of a test, so its order is the order in which the steps ran.
         */
        final List<String> log;
        final String name;

        Step(String name, Integer args, List<String> log) {
            super(args);
            this.name = name;
            this.log = log;
        }

        @Override
        protected Integer execute(Integer args) {
            log.add(name + ":" + args);
            // The log entry is written before the throw, so a failing step still shows in the log.
            if (args < 0) throw new IllegalArgumentException("negative");
            return args + 1;
        }
    }

    static class Recorder implements ArgsTask.Listener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onStateChanged(Task task, int oldState, int newState) {
            events.add(oldState + ">" + newState);
        }

        @Override
        public void onMessage(Task task, TaskMessage message) {
            events.add("msg " + message);
        }
    }

    @Test
    public void taskRunsThroughItsStatesAndNotifiesObservers() {
        Recorder recorder = new Recorder();
        ArgsTask<Integer, Integer> task = new ArgsTask<Integer, Integer>(recorder, 41) {
            @Override
            protected Integer execute(Integer args) {
                return args + 1;
            }
        };
        task.build().run();
        assertEquals(Task.STATE_ALL_DONE, task.getState());
        assertEquals(42, (int) task.getResult());
        // The first change starts at -1, before build; the last ends at STATE_ALL_DONE.
        assertEquals(List.of("-1>1", "1>2", "2>3", "3>4"), recorder.events);

        // Running again, or a failure, ends early with a message
        task.run();
        assertEquals(Task.STATE_EARLY_FINISHED, task.getState());
        Step failing = new Step("f", -1, new ArrayList<>());
        Recorder failures = new Recorder();
        failing.addObserver(failures);
        failing.build().run();
        assertEquals(Task.STATE_EARLY_FINISHED, failing.getState());
        assertEquals(1, failing.getMessages().size());
        // The failure reaches the observer last, as a message whose text holds the exception's
        // "negative".
        assertTrue(failures.events.get(failures.events.size() - 1).contains("negative"));
    }

    @Test
    public void compositeRunsChildrenInDependencyOrderWithParentResultAsArgs() {
        List<String> log = new ArrayList<>();
        Step root = new Step("root", 1, log);
        // second is added first but waits for first
        Step second = root.addChild(new Step("second", 200, log));
        Step first = root.addChild(new Step("first", 100, log));
        second.addDependency(first);
        // A grandchild takes its parent's result
        Step grandchild = first.addChild(new Step("grandchild", 300, log));
        // Every task is built before root.run; second is built while first has not finished, so it
        // starts in STATE_WAITING_ON_DEPENDENCY.
        second.build();
        grandchild.build();
        first.build();
        root.build();
        assertEquals(Task.STATE_WAITING_ON_DEPENDENCY, second.getState());

        root.run();
        // Trace: root gets 1 and returns 2; first and second both get 2, their parent's result,
        // not 100 or 200; second runs only after first; grandchild gets first's 3 and returns 4.
        assertEquals(List.of("root:1", "first:2", "second:2", "grandchild:3"), log);
        assertEquals(Task.STATE_ALL_DONE, root.getState());
        assertEquals(Task.STATE_ALL_DONE, first.getState());
        assertEquals(4, (int) grandchild.getResult());
    }

    @Test
    public void failedDependencyKeepsTaskWaitingAndParentNotAllDone() {
        List<String> log = new ArrayList<>();
        Step root = new Step("root", -1, log);
        Step child = root.addChild(new Step("child", 0, log));
        child.build();
        root.build().run();
        // Root threw, so child never ran and stays waiting, and root ends early rather than all
        // done.
        assertEquals(Task.STATE_WAITING_ON_DEPENDENCY, child.getState());
        assertEquals(Task.STATE_EARLY_FINISHED, root.getState());
        assertEquals(List.of("root:-1"), log);
    }
}
