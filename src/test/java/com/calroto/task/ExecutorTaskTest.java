/*
 * Tests an ExecutorTask subclass, Batch, that builds one Leaf child per item and hands each ready
 * child to its own TaskExecutor. Leaf appends "args@thread" to a shared queue, so the tests can
 * count the runs and see which thread did each one. Batch keeps the new state from every
 * onTaskComplete call. allDone attaches an observer that releases a latch on STATE_ALL_DONE, so
 * the pool test can wait for work done on other threads. The second test uses an executor that
 * runs each Runnable on the calling thread, and also covers a batch with no items.
 */
package com.calroto.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calroto.task.core.CompositeTask;
import com.calroto.task.core.Task;
import com.calroto.task.core.TaskObserver;
import com.calroto.task.core.TaskMessage;
import com.calroto.task.executor.FixedThreadPool;
import com.calroto.task.executor.TaskExecutor;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ExecutorTaskTest {

    static class Leaf extends CompositeTask<String, String> {
        /**
         * Concurrent, because in the pool test several leaves add to it from pool threads at the
         * same time.
         */
        final ConcurrentLinkedQueue<String> ran;

        Leaf(String args, ConcurrentLinkedQueue<String> ran) {
            super(args);
            this.ran = ran;
        }

        @Override
        protected String execute(String args) {
            ran.add(args + "@" + Thread.currentThread().getName());
            return args;
        }
    }

    /** Written the way the sync tasks are. */
    static class Batch extends ExecutorTask {
        final List<String> items;
        final ConcurrentLinkedQueue<String> ran;
        /**
         * Concurrent for the same reason as ran; the pool test counts its STATE_ALL_DONE entries.
         */
        final ConcurrentLinkedQueue<Integer> completed = new ConcurrentLinkedQueue<>();

        Batch(TaskExecutor executor, List<String> items, ConcurrentLinkedQueue<String> ran) {
            super(executor);
            this.items = items;
            this.ran = ran;
        }

        @Override
        public boolean execute() {
            for (String item : items) addChildren(new Task[]{new Leaf(item, ran).build()});
            // With no items there are no children, so the batch marks itself STATE_DONE and
            // returns false; the second test expects this still to end in STATE_ALL_DONE with a
            // false result.
            if (getChildren().isEmpty()) {
                setState(STATE_DONE);
                return false;
            }
            for (Task child : getChildren()) {
                // Only children in STATE_READY are handed to the executor here.
                if (child.getState() == STATE_READY) scheduleChild(child);
            }
            return true;
        }

        @Override
        protected void onTaskComplete(Task task, int oldState, int newState) {
            completed.add(newState);
        }
    }

    /**
     * The observer must be added before the task is submitted, as the first test does, or the
     * ALL_DONE change could be missed and the await would time out.
     */
    private static CountDownLatch allDone(Task task) {
        CountDownLatch latch = new CountDownLatch(1);
        task.addObserver(new TaskObserver() {
            @Override
            public void onStateChanged(Task t, int oldState, int newState) {
                if (newState == Task.STATE_ALL_DONE) latch.countDown();
            }

            @Override
            public void onMessage(Task t, TaskMessage m) {}
        });
        return latch;
    }

    @Test
    public void executorTaskSchedulesAndCompletesItsChildren() throws Exception {
        FixedThreadPool pool = new FixedThreadPool("tasks", 2, 1, TimeUnit.SECONDS);
        ConcurrentLinkedQueue<String> ran = new ConcurrentLinkedQueue<>();
        // The batch schedules its children through this executor on the same two-thread pool; a
        // second TaskExecutor submits the batch itself.
        Batch batch = new Batch(new TaskExecutor(pool), List.of("a", "b", "c"), ran);
        CountDownLatch latch = allDone(batch);
        batch.build();
        new TaskExecutor(pool).submit(batch);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertEquals(3, ran.size());
        // Each recorded name must contain "@tasks-", showing that the leaves ran on the pool's
        // threads.
        for (String r : ran) assertTrue(r, r.contains("@tasks-"));
        assertTrue(batch.getResult());
        assertEquals(3, batch.completed.stream().filter(s -> s == Task.STATE_ALL_DONE).count());
        pool.shutdownNow();
    }

    @Test
    public void childrenFinishingBeforeTheParentStillEndItAllDone() {
        // Children run inline, so they are all done before the parent returns from execute
        ConcurrentLinkedQueue<String> ran = new ConcurrentLinkedQueue<>();
        // Runnable::run executes each scheduled child inside scheduleChild, on the test thread.
        Batch batch = new Batch(new TaskExecutor(Runnable::run), List.of("x"), ran);
        batch.build().run();
        assertEquals(1, ran.size());
        assertEquals(Task.STATE_ALL_DONE, batch.getState());

        Batch empty = new Batch(new TaskExecutor(Runnable::run), List.of(), ran);
        empty.build().run();
        assertFalse(empty.getResult());
        assertEquals(Task.STATE_ALL_DONE, empty.getState());
    }
}
