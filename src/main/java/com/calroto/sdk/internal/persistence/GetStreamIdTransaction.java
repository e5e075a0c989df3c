/*
 * Looks up the stream id for the id given at construction through Statements.getStreamIdFor and
 * returns it as a boxed Long; execute forwards to run.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.persistence.query.Statements;

class GetStreamIdTransaction implements ResultTransaction {
    final Transactions second;
    final Long id;
    GetStreamIdTransaction(Transactions second, Long id) {
        this.second = second;
        this.id = id;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public Long run(SQLiteDatabase database) {
        return Statements.getStreamIdFor(database, id);
    }
}
