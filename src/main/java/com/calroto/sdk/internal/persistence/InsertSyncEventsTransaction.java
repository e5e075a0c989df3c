/*
 * Inserts each sync event from the iterable one at a time with Mutations.insertSyncEvent, in
 * iteration order, and returns null; execute forwards to run.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.SyncEvent;
import com.calroto.sdk.internal.persistence.query.Mutations;

class InsertSyncEventsTransaction implements VoidTransaction {
    final Transactions transactions;
    final Iterable syncEvents;
    InsertSyncEventsTransaction(Transactions transactions, Iterable syncEvents) {
        this.transactions = transactions;
        this.syncEvents = syncEvents;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    /**
     * An empty iterable inserts nothing, and a non-SyncEvent element throws ClassCastException
     * after earlier events were already inserted.
     */
    public Void run(SQLiteDatabase database) {for (Object syncEvent: syncEvents) Mutations.insertSyncEvent(database, ((SyncEvent) syncEvent));
        return null;
    }
}
