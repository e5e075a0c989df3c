package com.calroto.sdk.internal.transfer;

import com.calroto.sdk.internal.model.DeleteReason;
import com.calroto.sdk.internal.model.changes.MessagePartChange;

/**
 * Deferred call to ContentCache.deleteContent for one message part, carrying the force flag and
 * delete reason.
 */
class DeleteTask implements Runnable {
    final ContentCache cache;
    final MessagePartChange item;
    final boolean force;
    final DeleteReason reason;

    DeleteTask(ContentCache cache, MessagePartChange item, boolean force, DeleteReason reason) {
        this.cache = cache;
        this.item = item;
        this.force = force;
        this.reason = reason;
    }

    @Override
    public void run() {
        // Id and local file are read from the item when the task runs, not when it is created, so
        // later changes to the item are picked up.
        this.cache.deleteContent(this.item.getId(), this.item.getLocalFile(), this.force, this.reason);
    }
}
