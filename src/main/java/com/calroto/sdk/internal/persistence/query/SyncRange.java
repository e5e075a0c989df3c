package com.calroto.sdk.internal.persistence.query;

import java.util.UUID;

/**
 * The positions of a stream that sync may fetch (startPosition to lastPosition), and the window
 * already synced (windowStart included, windowEnd excluded; both null when nothing is).
 */
public class SyncRange {
    public final UUID conversationId;
    public final SyncTypes.SyncType type;
    public final int startPosition;
    public final Integer lastPosition;
    public final Integer windowStart;
    public final Integer windowEnd;

    public SyncRange(UUID conversationId, SyncTypes.SyncType type, int startPosition, Integer lastPosition,
                     Integer windowStart, Integer windowEnd) {
        this.conversationId = conversationId;
        this.type = type;
        this.startPosition = startPosition;
        this.lastPosition = lastPosition;
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }
}
