/*
 * Reads transfer status records for one Uri. createCursor passes the Uri to Queries.uriStatus.
 * parse converts the cursor through parseRows with CursorMapper.parseTransferStatuses, the same
 * parser TransferStatusQuery uses for its status-array lookup.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calroto.sdk.internal.data.model.TransferStatusRecord;

import java.util.List;

final class UriStatusQuery implements CursorQuery<List<TransferStatusRecord>> {

    final Uri uri;

    UriStatusQuery(Uri uri) {
        this.uri = uri;
    }

    @Override
    public List<TransferStatusRecord> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.uriStatus(database, uri);
    }

    public List<TransferStatusRecord> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseTransferStatuses(cursor);
    }
}
