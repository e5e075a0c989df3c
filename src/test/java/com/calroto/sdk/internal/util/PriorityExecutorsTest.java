package com.calroto.sdk.internal.util;

import static org.junit.Assert.assertEquals;

import android.os.Process;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PriorityExecutorsTest {

    private static int priorityOfWork(ThreadPoolExecutor executor) throws Exception {
        CompletableFuture<Integer> seen = new CompletableFuture<>();
        executor.execute(() -> seen.complete(Process.getThreadPriority(Process.myTid())));
        int priority = seen.get(5, TimeUnit.SECONDS);
        executor.shutdownNow();
        return priority;
    }

    @Test
    public void workRunsAtTheExecutorsPriorityAndTheCallerKeepsItsOwn() throws Exception {
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priorityOfWork(
                new PriorityFixedExecutor("fixed", 2, 1, TimeUnit.SECONDS, Process.THREAD_PRIORITY_BACKGROUND)));
        assertEquals(Process.THREAD_PRIORITY_LOWEST, priorityOfWork(
                new PriorityCachedExecutor("cached", 1, TimeUnit.SECONDS, Process.THREAD_PRIORITY_LOWEST)));
        assertEquals(Process.THREAD_PRIORITY_FOREGROUND, priorityOfWork(
                new PriorityScheduledExecutor(1, Process.THREAD_PRIORITY_FOREGROUND)));
        assertEquals(Process.THREAD_PRIORITY_DEFAULT, Process.getThreadPriority(Process.myTid()));
    }
}
