/*
 * Deletes the change with the id given at construction through Statements.deleteChange. execute
 * forwards to run, which returns null because the delete produces no result.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.persistence.query.Statements;

class DeleteChangeTransaction implements VoidTransaction {
    final Transactions transactions;
    final Long id;
    DeleteChangeTransaction(Transactions transactions, Long id) {
        this.transactions = transactions;
        this.id = id;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public Void run(SQLiteDatabase database) {Statements.deleteChange(database, id);
        return null;
    }
}
