package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calroto.sdk.internal.persistence.query.Statements;

class QueryUrisTransaction implements ResultTransaction {
    final Transactions second;
    final String string;
    QueryUrisTransaction(Transactions second, String string) {
        this.second = second;
        this.string = string;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    /**
     * Runs string with a null second argument and returns the matching URIs; QueryIdTransaction returns
     * a single id instead.
     */
    public java.util.List<Uri> run(SQLiteDatabase database) {return Statements.queryUris(database, string, null);
    }
}
