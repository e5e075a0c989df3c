package com.calroto.sdk.internal.model;

import com.calroto.sdk.internal.changes.ChangeTarget;

/**
 * One step of a store update: transact changes the target inside the transaction and answers
 * whether the change is to be written; onError is told when the update failed.
 */
public interface TransactionCallback {
    boolean transact(ChangeTarget target);

    void onError(ChangeTarget target, Throwable t);
}
