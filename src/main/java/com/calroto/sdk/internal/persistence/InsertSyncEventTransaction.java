package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.persistence.query.Statements;
import com.calroto.transport.errors.SyncEvent;

class InsertSyncEventTransaction implements VoidTransaction {
    final Transactions transactions;
    final SyncEvent syncEvent;
    InsertSyncEventTransaction(Transactions transactions, SyncEvent syncEvent) {
        this.transactions = transactions;
        this.syncEvent = syncEvent;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    /**
     * Writes a single sync event through Statements; batches go through InsertSyncEventsTransaction, which uses
     * Mutations in a loop instead.
     */
    public Void run(SQLiteDatabase database) {Statements.insertSyncEvent(database, syncEvent);
        return null;
    }
}
