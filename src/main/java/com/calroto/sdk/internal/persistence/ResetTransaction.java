/*
 * Calls Statements.reset on the database and returns null. execute forwards to run, which needs
 * only the database.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.persistence.query.Statements;

class ResetTransaction implements VoidTransaction {
    final Transactions first;
    ResetTransaction(Transactions first) {
        this.first = first;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public Void run(SQLiteDatabase database) {Statements.reset(database);
        return null;
    }
}
