/*
 * Reads the stored changes with Queries.getChanges and hands that list back unchanged through
 * execute, which simply calls run with the same database.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Change;
import com.calroto.sdk.internal.persistence.query.Queries;

class GetChangesTransaction implements ResultTransaction {
    final Transactions first;
    GetChangesTransaction(Transactions first) {
        this.first = first;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public java.util.List<Change> run(SQLiteDatabase database) {return Queries.getChanges(database);
    }
}
