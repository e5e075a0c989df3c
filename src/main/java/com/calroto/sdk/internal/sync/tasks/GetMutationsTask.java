/*
 * Splits the mutation stream of each requested conversation into the position ranges not yet
 * synced and fetches each range with its own MutationPageTask child. execute reads the store's
 * mutation ranges for the given conversation ids, turns each range into gaps through buildRanges
 * and addRanges, and schedules the ready children. onTaskComplete reschedules a child that goes
 * back to STATE_READY. With no gaps anywhere the task ends in STATE_DONE and returns false.
 */
package com.calroto.sdk.internal.sync.tasks;

import com.calroto.sdk.internal.persistence.query.SyncRange;
import com.calroto.sdk.internal.persistence.query.SyncTypes.SyncType;
import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.sdk.internal.sync.core.tasks.MutationPageTask;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.sdk.internal.util.LogTag;
import com.calroto.task.ExecutorTask;
import com.calroto.task.core.Task;
import com.calroto.task.executor.TaskExecutor;
import com.calroto.transport.errors.TransportClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class GetMutationsTask extends ExecutorTask {

    private static final LogTag log = SdkLog.getTag(GetMutationsTask.class);

    private final SyncStore store;
    private final TransportClient transport;
    private final Iterable<UUID> conversationIds;

    public GetMutationsTask(final TaskExecutor executor,
            final SyncStore store,
            final TransportClient transport,
            final Iterable<UUID> conversationIds) {

        super(executor);
        this.store = store;
        this.transport = transport;
        this.conversationIds = conversationIds;
    }


    @Override
    public boolean execute() {

        if (SdkLog.isDebugLoggable()) {
            final StringBuilder sb = new StringBuilder("GetMutationsTaskMaster: execute");
            SdkLog.debug(sb.toString());
        }

        final List<SyncRange> ranges = store.getRanges(SyncType.MUTATION, conversationIds);

        for (SyncRange range : ranges) {

            final List<int[]> limits = buildRanges(store, range);
            for (final int[] limit : limits) {
                // Each gap is a half-open pair, so its end is lowered by one before it reaches the
                // page task; a pair [5, 10] asks for positions 5 to 9.
                addChildren(new Task[]{new MutationPageTask(transport, store, range.conversationId, limit[0],
                        limit[1] - 1).build()});
            }
        }

        if (getChildren().isEmpty()) {
            setState(STATE_DONE);
            return false;
        }

        for (Task child : getChildren()) {
            if (child.getState() == STATE_READY) {
                scheduleChild(child);
            }
        }

        return true;
    }

    @Override
    protected void onTaskComplete(Task task, int oldState, int newState) {

        switch (newState) {
            case STATE_READY:
                scheduleChild(task);
                break;
            default:
                break;
        }
    }

    /**
     * Compute the ranges of content that we know we haven't synced
     */
    protected static List<int[]> buildRanges(SyncStore db, SyncRange range) {
        ArrayList<int[]> limits = new ArrayList<>();

        if (range.lastPosition == null) {
            // If we don't know any stream info there is no point in trying to sync
            return limits;
        }

        // Without a known window, the synced positions are read with bounds 0 and 0, and the whole
        // stream from startPosition to lastPosition inclusive is scanned for gaps.
        if (range.windowStart == null || range.windowEnd == null) {
            Set<Integer> synced =
                    db.getSyncedPositions(range.type, range.conversationId, 0, 0);
            addRanges(range.startPosition, range.lastPosition + 1, synced, limits);
        } else {
            if (range.windowStart.equals(range.startPosition) && range.windowEnd.equals(
                    range.lastPosition + 1)) {
                // We already know about the whole stream so no need to sync
                return limits;
            }

            Set<Integer> synced = db.getSyncedPositions(range.type, range.conversationId,
                    range.windowStart, range.windowEnd);

            // Only the parts outside the window are scanned: from startPosition up to windowStart,
            // and from windowEnd to lastPosition inclusive.
            addRanges(range.startPosition, range.windowStart, synced, limits);
            addRanges(range.windowEnd, range.lastPosition + 1, synced, limits);
        }
        return limits;
    }

    /**
     * Appends half-open [first, end) pairs of unsynced positions between start and end. Each pass
     * skips synced positions, stops once the scan reaches end, then grows the pair until it meets
     * a synced position or end; the next pass starts one past where the pair stopped. With start
     * 0, end 10 and synced {3, 4}, it adds [0, 3], then starts at 4, skips to 5 and adds [5, 10],
     * then starts at 11 and returns.
     */
    private static void addRanges(int start, int end, Set<Integer> synced, List<int[]> out) {
        if (start > end) {
            return;
        }
        int[] queue = new int[]{start, start};
        while (queue != null) {
            while (synced.contains(queue[0])) {
                queue[0]++;
            }
            if (queue[0] >= end) {
                return;
            }
            queue[1] = queue[0] + 1;
            while (!synced.contains(queue[1]) && queue[1] < end) {
                queue[1]++;
            }
            out.add(queue);
            queue = new int[]{queue[1] + 1, 0};
        }
    }
}
