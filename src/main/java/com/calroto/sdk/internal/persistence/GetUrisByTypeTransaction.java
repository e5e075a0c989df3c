/*
 * Resolves URIs for the stream types given at construction through Statements.getUrisByType;
 * execute forwards to run.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calroto.transport.thrift.sync.StreamType;
import com.calroto.sdk.internal.persistence.query.Statements;

class GetUrisByTypeTransaction implements ResultTransaction {
    final Transactions transactions;
    /**
     * The StreamType array is held by reference and handed unchanged to the query when run
     * executes.
     */
    final StreamType[] types;
    GetUrisByTypeTransaction(Transactions transactions, StreamType[] types) {
        this.transactions = transactions;
        this.types = types;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public java.util.List<Uri> run(SQLiteDatabase database) {
        return Statements.getUrisByType(database, types);
    }
}
