package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.model.entities.ItemEntity;
import com.calroto.sdk.internal.persistence.query.Queries;

import java.util.UUID;

class GetItemByIdTransaction implements ResultTransaction {
    final Transactions second;
    final UUID uuid;
    GetItemByIdTransaction(Transactions second, UUID uuid) {
        this.second = second;
        this.uuid = uuid;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    /**
     * Looks up one item by UUID, whereas GetItemByUriTransaction resolves by Uri; the uuid is passed through
     * unchanged, null included.
     */
    public ItemEntity run(SQLiteDatabase database) {return Queries.getItemById(database, uuid);
    }
}
