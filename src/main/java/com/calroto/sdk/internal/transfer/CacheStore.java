/*
 * Queries and maintenance for cached message-part content: total size, entries, parts filtered by
 * transfer status, a fullness check and purging.
 */
package com.calroto.sdk.internal.transfer;

import com.calroto.sdk.internal.model.changes.MessagePartChange;
import com.calroto.sdk.internal.persistence.query.Entry;
import com.calroto.sdk.messaging.MessagePart.TransferStatus;

import java.util.List;

public interface CacheStore {

    long getSize();

    List<MessagePartChange> getItemsByStatus(TransferStatus... statuses);

    List<Entry> getEntries();

    boolean isFull();

    void purge();
}
