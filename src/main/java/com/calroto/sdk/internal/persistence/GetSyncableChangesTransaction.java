/*
 * Reads the changes that Queries.getSyncableChanges returns and passes them back as a list of
 * SyncableChange. execute forwards to run, passing only the database.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.persistence.query.Queries;
import com.calroto.sdk.internal.sync.SyncableChange;

class GetSyncableChangesTransaction implements ResultTransaction {
    final Transactions first;
    GetSyncableChangesTransaction(Transactions first) {
        this.first = first;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public java.util.List<SyncableChange> run(SQLiteDatabase database) {return Queries.getSyncableChanges(database);
    }
}
