package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calroto.sdk.internal.persistence.query.Statements;

import java.util.Set;

class GetUrisByStreamIdsTransaction implements ResultTransaction {
    final Transactions transactions;
    final Set uris;
    GetUrisByStreamIdsTransaction(Transactions transactions, Set uris) {
        this.transactions = transactions;
        this.uris = uris;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public java.util.List<Uri> run(SQLiteDatabase database) {
        // Resolves a list of URIs for the given set; GetUriByParticipantsTransaction takes the same set but returns
        // one Uri.
        return Statements.getUris(database, uris);
    }
}
