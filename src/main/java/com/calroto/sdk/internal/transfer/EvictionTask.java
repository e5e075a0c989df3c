package com.calroto.sdk.internal.transfer;

import android.util.Log;

import com.calroto.sdk.internal.model.DeleteReason;
import com.calroto.sdk.internal.persistence.query.Entry;
import com.calroto.sdk.internal.util.SdkLog;

import java.io.File;

/**
 * Frees cached content when usage exceeds the configured window size.
 */
class EvictionTask implements Runnable {
    final ContentCache cache;

    EvictionTask(ContentCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        long maxBytes = this.cache.config.getWindowSize();
        // A window size of zero or less turns eviction off.
        if(maxBytes > 0L) {
            // Evict content until usage drops to 80% of the configured limit
            long higherWaterMark = (long)(0.8D * (double)maxBytes);
            // For example, a 1000-byte window gives a mark of 800; with usage at 950, entries are
            // deleted in getEntries order until the running total reaches 800 or below.
            long currentUsage = this.cache.store.getSize();
            if(currentUsage > higherWaterMark) {
                for (Entry entry : this.cache.store.getEntries()) {
                    if(currentUsage <= higherWaterMark) {
                        break;
                    }

                    if(SdkLog.isLoggable(Log.VERBOSE)) {
                        SdkLog.verbose(ContentCache.TAG, "Deleting " + entry.getEndVersion() + " bytes of content to get below " + maxBytes + " bytes of total usage");
                    }

                    // Each entry is force-deleted with reason API, using getNotificationUri as the
                    // id and getTag as the file path.
                    this.cache.deleteContent(entry.getNotificationUri(), new File(entry.getTag()), true, DeleteReason.API);
                    // Usage is tracked locally by subtracting getEndVersion as the entry size
                    // instead of querying the store again.
                    currentUsage -= entry.getEndVersion();
                }

            }
        }
    }
}
