/*
 * Applies the version updates held in the map through Statements.updateVersions and returns null;
 * execute forwards to run.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.persistence.query.Statements;

import java.util.HashMap;

class UpdateVersionsTransaction implements VoidTransaction {
    final Transactions transactions;
    /**
     * The raw HashMap is held by reference, so entries added to it before run executes are written
     * too.
     */
    final HashMap map;
    UpdateVersionsTransaction(Transactions transactions, HashMap map) {
        this.transactions = transactions;
        this.map = map;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public Void run(SQLiteDatabase database) {Statements.updateVersions(database, map);
        return null;
    }
}
