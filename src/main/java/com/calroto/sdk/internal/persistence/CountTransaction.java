/*
 * Returns the Integer from Statements.count for the database. execute forwards to run, which needs
 * nothing but the database.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.persistence.query.Statements;

class CountTransaction implements ResultTransaction {
    final Transactions first;
    CountTransaction(Transactions first) {
        this.first = first;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public Integer run(SQLiteDatabase database) {
        return Statements.count(database);
    }
}
