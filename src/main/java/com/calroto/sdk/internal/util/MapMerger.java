package com.calroto.sdk.internal.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Merges a local metadata map with the server's.
 */
public final class MapMerger {
    private MapMerger() {
    }

    /**
     * @return the local keys the server no longer holds and that were not written locally after the
     * server's newest value; they are to be deleted.
     */
    public static Collection<MetadataKey> merge(MetadataMap local, MetadataMap remote) {
        long newest = Long.MIN_VALUE;
        for (MetadataKey key : remote.keySet()) {
            Long ts = remote.get(key).getTimestamp();
            if (ts != null) newest = Math.max(newest, ts);
        }
        List<MetadataKey> deleted = new ArrayList<>();
        for (MetadataKey key : local.keySet()) {
            if (remote.get(key) != null) continue;
            Long ts = local.get(key).getTimestamp();
            if (newest == Long.MIN_VALUE || ts == null || ts <= newest) deleted.add(key);
        }
        return deleted;
    }
}
