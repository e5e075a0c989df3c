/*
 * Passes the UUID and the Long id to Statements.updateStream directly inside execute, with no
 * separate run method, and returns null.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.persistence.query.Statements;

import java.util.UUID;

class UpdateStreamTransaction implements VoidTransaction<Object> {
    final Transactions transactions;
    final UUID uuid;
    final Long id;
    UpdateStreamTransaction(Transactions transactions, UUID uuid, Long id) {
        this.transactions = transactions;
        this.uuid = uuid;
        this.id = id;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        Statements.updateStream(database, uuid, id);
        // The update produces no value, so null is the only result.
        return null;
    }
}
