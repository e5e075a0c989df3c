/*
 * Inserts each change from the iterable one at a time with Mutations.insertChange, in iteration
 * order, and returns null; execute forwards to run.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Change;
import com.calroto.sdk.internal.persistence.query.Mutations;

class InsertChangesTransaction implements VoidTransaction {
    final Transactions transactions;
    final Iterable changes;
    InsertChangesTransaction(Transactions transactions, Iterable changes) {
        this.transactions = transactions;
        this.changes = changes;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    /**
     * An empty iterable inserts nothing, and a non-Change element throws ClassCastException after
     * earlier ones were inserted.
     */
    public Void run(SQLiteDatabase database) {for (Object change: changes) Mutations.insertChange(database, ((Change) change));
        return null;
    }
}
