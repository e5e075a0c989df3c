package com.calroto.sdk.internal.sync.query;

import java.util.concurrent.ConcurrentSkipListSet;

/**
 * What outbound recon works with: the store, and the conversations whose last message may change.
 */
public interface OutboundReconContext {
    OutboundReconStorage getOutboundStorage();

    ConcurrentSkipListSet<Long> getPendingIds();
}
