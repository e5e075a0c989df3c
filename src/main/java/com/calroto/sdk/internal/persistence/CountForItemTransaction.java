/*
 * Counts what Statements.countFor reports for one item's key and returns it as an Integer; execute
 * forwards to run.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.model.entities.ItemEntity;
import com.calroto.sdk.internal.persistence.query.Statements;

class CountForItemTransaction implements ResultTransaction {
    final Transactions second;
    final ItemEntity item;
    CountForItemTransaction(Transactions second, ItemEntity item) {
        this.second = second;
        this.item = item;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public Integer run(SQLiteDatabase database) {
        // item must not be null, since getKey is called on it only when run executes, not when it
        // is constructed.
        return Statements.countFor(database, item.getKey());
    }
}
