package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calroto.sdk.internal.model.entities.ItemEntity;
import com.calroto.sdk.internal.persistence.query.Queries;

class GetItemByUriTransaction implements ResultTransaction {
    final Transactions second;
    final Uri uri;
    GetItemByUriTransaction(Transactions second, Uri uri) {
        this.second = second;
        this.uri = uri;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    /**
     * Looks up one item by its Uri; GetItemByIdTransaction does the same lookup keyed by UUID instead.
     */
    public ItemEntity run(SQLiteDatabase database) {return Queries.getItem(database, uri);
    }
}
