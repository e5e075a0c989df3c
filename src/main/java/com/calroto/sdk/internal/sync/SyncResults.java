/*
 * Holds the flags and counter a SyncTask updates while it synchronizes, and works out from them
 * whether anything is left to process. The getters return the live atomics, so callers change the
 * shared state directly. isClosed and isDone differ only in that isDone also needs the
 * generatedEvents counter to be zero or below.
 */
package com.calroto.sdk.internal.sync;

import com.calroto.sdk.internal.storage.query.ConversationFlags;
import com.calroto.sdk.internal.sync.task.SyncTask;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SyncResults implements ConversationFlags, SyncTask.Results {
    private AtomicBoolean skippedEventsDueToCap = new AtomicBoolean(false);
    private AtomicBoolean skippedStreams = new AtomicBoolean(false);
    private AtomicInteger generatedEvents = new AtomicInteger(0);
    private AtomicBoolean hasMoreData = new AtomicBoolean(false);


    @Override
    public AtomicBoolean getSkippedStreams() {
        return skippedStreams;
    }

    @Override
    public AtomicBoolean getSkippedEventsDueToCap() {
        return skippedEventsDueToCap;
    }


    /**
     * Returns the generatedEvents counter.
     */
    @Override
    public AtomicInteger getRetryCounter() {
        return generatedEvents;
    }

    @Override
    public AtomicBoolean isReady() {
        // Returns the hasMoreData flag.
        return hasMoreData;
    }


    @Override
    public AtomicBoolean isClosed() {
        // Returns a new AtomicBoolean built from the current values, so setting it changes nothing
        // here.
        boolean isClosed = !isReady().get() && !getSkippedStreams().get() && !getSkippedEventsDueToCap().get();
        return new AtomicBoolean(isClosed);
    }

    /**
     * Example: all flags false and a counter of 2 gives false; the same with a counter of 0 gives
     * true.
     */
    public boolean isDone() {
        return !getSkippedEventsDueToCap().get() &&
                !getSkippedStreams().get() &&
                !isReady().get() &&
                getRetryCounter().get() <= 0;
    }

    @Override
    public String toString() {
        return "Results: " +
                "SkippedEventsDueToCap: " + getSkippedEventsDueToCap() +
                " SkippedStreams: " + getSkippedStreams() +
                " HasMoreDataToProcess: " + isReady() +
                " GeneratedEvents: " + getRetryCounter();

    }
}
