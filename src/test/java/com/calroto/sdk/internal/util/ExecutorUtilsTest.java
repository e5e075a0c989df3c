/*
 * Checks ExecutorUtils helpers: createUrlSet puts its four URLs in the matching EndpointUrls
 * slots, indexOfNearest finds the match closest to a position, and shutdownQuietly and
 * awaitTerminated stop a PriorityFixedExecutor.
 */
package com.calroto.sdk.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.calroto.transport.endpoint.EndpointUrls;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExecutorUtilsTest {

    @Test
    public void createUrlSetKeepsEachUrlInItsPlace() {
        // The four arguments go in order: plain endpoint, secure endpoint, plain sync, secure
        // sync.
        EndpointUrls urls = ExecutorUtils.createUrlSet("http://a.example/x", "https://a.example/x",
                "http://sync.example/s", "https://sync.example/s");
        assertEquals("http://a.example/x", urls.getEndpointUrl().toString());
        assertEquals("https://a.example/x", urls.getEndpointSecureUrl().toString());
        assertEquals("http://sync.example/s", urls.getSyncUrl().toString());
        assertEquals("https://sync.example/s", urls.getSyncSecureUrl().toString());
    }

    @Test
    public void indexOfNearestSearchesOutwardFromThePosition() {
        // "a" sits at 0, 2 and 4, "c" only at 3.
        List<String> list = List.of("a", "b", "a", "c", "a");
        // A match at the position itself wins at distance 0.
        assertEquals(2, ExecutorUtils.indexOfNearest(list, "a", 2));
        assertEquals(0, ExecutorUtils.indexOfNearest(list, "a", 1)); // tie favours the lower index
        assertEquals(4, ExecutorUtils.indexOfNearest(list, "a", 9)); // clamped to the end
        // A negative position starts the search at 0; the only "c" is at 3.
        assertEquals(3, ExecutorUtils.indexOfNearest(list, "c", -3));
        assertEquals(-1, ExecutorUtils.indexOfNearest(list, "z", 2));
        // An empty list returns -1 like a missing value.
        assertEquals(-1, ExecutorUtils.indexOfNearest(List.of(), "a", 0));
    }

    @Test
    public void shutdownQuietlyStopsThePoolAndLogsLaterWork() throws Exception {
        // A single thread, so the second task waits behind the sleeping first one.
        PriorityFixedExecutor executor =
                new PriorityFixedExecutor("quiet", 1, 1, TimeUnit.SECONDS, Process.THREAD_PRIORITY_BACKGROUND);
        CountDownLatch started = new CountDownLatch(1);
        executor.execute(() -> {
            started.countDown();
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                // ends the work
            }
        });
        AtomicBoolean laterWorkRan = new AtomicBoolean();
        // Queued behind the sleep; the final assertion shows it never runs.
        executor.execute(() -> laterWorkRan.set(true));
        // Shutdown only happens once the first task is running, so the second is certainly still
        // queued.
        assertTrue(started.await(5, TimeUnit.SECONDS));
        assertTrue(ExecutorUtils.shutdownQuietly(executor));
        executor.execute(() -> laterWorkRan.set(true)); // logged, not thrown
        assertTrue(ExecutorUtils.awaitTerminated(executor));
        assertFalse(laterWorkRan.get());
        // Null is accepted and reported as true.
        assertTrue(ExecutorUtils.shutdownQuietly(null));
    }
}
