package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.persistence.query.Statements;

class HasRemoteOriginTransaction implements ResultTransaction {
    final Transactions first;
    HasRemoteOriginTransaction(Transactions first) {
        this.first = first;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    /**
     * Runs the same check that ApplyEnvelopesTransaction performs inline before merging, exposed here on its
     * own as a Boolean.
     */
    public Boolean run(SQLiteDatabase database) {return Statements.hasRemoteOrigin(database);
    }
}
