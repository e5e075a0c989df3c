/*
 * Reads a single Long value. createCursor opens Queries.latestId, and parse reduces the cursor via
 * parseRows to whatever CursorMapper.parseLong returns.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

final class LatestIdQuery implements CursorQuery<Long> {

    @Override
    public Long parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.latestId(database);
    }

    public Long parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseLong(cursor);
    }
}
