/*
 * Reads members through Queries.getMembers and returns them as a LinkedHashSet, which keeps
 * insertion order and holds no duplicates. execute forwards to run.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.model.identity.Member;
import com.calroto.sdk.internal.persistence.query.Queries;

import java.util.LinkedHashSet;

class GetMembersTransaction implements ResultTransaction {
    final Transactions first;
    GetMembersTransaction(Transactions first) {
        this.first = first;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public LinkedHashSet<Member> run(SQLiteDatabase database) {return Queries.getMembers(database);
    }
}
