/*
 * Reads the stored sync events with Queries.getSyncEvents and returns them as a list. execute
 * forwards to run with the database it receives.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.SyncEvent;
import com.calroto.sdk.internal.persistence.query.Queries;

class GetSyncEventsTransaction implements ResultTransaction {
    final Transactions first;
    GetSyncEventsTransaction(Transactions first) {
        this.first = first;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public java.util.List<SyncEvent> run(SQLiteDatabase database) {return Queries.getSyncEvents(database);
    }
}
