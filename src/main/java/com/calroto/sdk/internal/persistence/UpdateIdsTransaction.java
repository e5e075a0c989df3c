/*
 * Applies the id updates held in the map through Statements.updateIds and returns null; execute
 * forwards to run.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.persistence.query.Statements;

import java.util.HashMap;

class UpdateIdsTransaction implements VoidTransaction {
    final Transactions transactions;
    /**
     * The raw HashMap is held by reference, so entries added to it before run executes are
     * included in the update.
     */
    final HashMap map;
    UpdateIdsTransaction(Transactions transactions, HashMap map) {
        this.transactions = transactions;
        this.map = map;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public Void run(SQLiteDatabase database) {Statements.updateIds(database, map);
        return null;
    }
}
