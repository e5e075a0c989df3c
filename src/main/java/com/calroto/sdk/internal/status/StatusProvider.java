package com.calroto.sdk.internal.status;

import com.calroto.sdk.internal.changes.Resolver;

/**
 * Hands a sync session the resolver that loads objects and dispatches their changes.
 */
public interface StatusProvider {
    Resolver getResolver();
}
