/*
 * Returns the entries from Statements.getEntries as a list. execute forwards to run, so callers
 * going through the interface receive the list typed only as Object.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.persistence.query.Entry;
import com.calroto.sdk.internal.persistence.query.Statements;

class GetEntriesTransaction implements ResultTransaction {
    final Transactions first;
    GetEntriesTransaction(Transactions first) {
        this.first = first;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public java.util.List<Entry> run(SQLiteDatabase database) {return Statements.getEntries(database);
    }
}
