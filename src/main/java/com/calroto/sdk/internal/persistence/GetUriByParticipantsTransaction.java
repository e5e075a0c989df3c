package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calroto.sdk.internal.persistence.query.Statements;

import java.util.Set;

class GetUriByParticipantsTransaction implements ResultTransaction {
    final Transactions transactions;
    final Set uris;
    GetUriByParticipantsTransaction(Transactions transactions, Set uris) {
        this.transactions = transactions;
        this.uris = uris;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public Uri run(SQLiteDatabase database) {
        // Returns one Uri for the whole set, whereas GetUrisByStreamIdsTransaction returns a list; the set is held
        // by reference.
        return Statements.getUri(database, uris);
    }
}
