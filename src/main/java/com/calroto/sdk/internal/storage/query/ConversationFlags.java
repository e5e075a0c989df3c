package com.calroto.sdk.internal.storage.query;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The flags are atomics, so several threads can read and flip them without locking.
 */
public interface ConversationFlags {

    AtomicInteger getRetryCounter();

    AtomicBoolean isReady();

    AtomicBoolean isClosed();
}
