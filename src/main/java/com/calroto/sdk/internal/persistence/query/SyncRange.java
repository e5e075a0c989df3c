package com.calroto.sdk.internal.persistence.query;

import com.calroto.sdk.internal.persistence.query.SyncTypes.SyncType;

import java.util.UUID;

/**
 * The positions of one conversation's stream: from startPosition to lastPosition (null when the
 * stream is not known yet), with the window already synced (null when none is).
 */
public class SyncRange {
    public final UUID conversationId;
    public final SyncType type;
    public final int startPosition;
    public final Integer lastPosition;
    public final Integer windowStart;
    public final Integer windowEnd;

    public SyncRange(UUID conversationId, SyncType type, int startPosition, Integer lastPosition,
                     Integer windowStart, Integer windowEnd) {
        this.conversationId = conversationId;
        this.type = type;
        this.startPosition = startPosition;
        this.lastPosition = lastPosition;
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }
}
