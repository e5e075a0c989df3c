/*
 * Returns the Long from Queries.getLastId. execute forwards to run, and the boxed result is passed
 * back unchanged.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.persistence.query.Queries;

class GetLastIdTransaction implements ResultTransaction {
    final Transactions first;
    GetLastIdTransaction(Transactions first) {
        this.first = first;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public Long run(SQLiteDatabase database) {
        return Queries.getLastId(database);
    }
}
