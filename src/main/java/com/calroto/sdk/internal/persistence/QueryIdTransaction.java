/*
 * Passes the stored string and a null String[] to Statements.queryId and returns the Long it
 * yields. execute forwards to run.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.persistence.query.Statements;

class QueryIdTransaction implements ResultTransaction {
    final Transactions second;
    final String string;
    QueryIdTransaction(Transactions second, String string) {
        this.second = second;
        this.string = string;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public Long run(SQLiteDatabase database) {
        // The string is held as given at construction, so a null here reaches queryId unchanged.
        return Statements.queryId(database, string, ((String[])null));
    }
}
