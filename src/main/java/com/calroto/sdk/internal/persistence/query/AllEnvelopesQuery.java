/*
 * Pairs Queries.selectAllChanges as the cursor source with CursorMapper.readChanges as the row
 * reader, so parse hands callers of CursorQuery a List of Change typed as Object.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Change;

import java.util.List;

final class AllEnvelopesQuery implements CursorQuery {
    @Override
    public Object parse(SQLiteDatabase database, Cursor cursor) {
        return readRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.selectAllChanges(database);
    }

    /**
     * The database argument is not used; only the cursor feeds the result.
     */
    public List<Change> readRows(SQLiteDatabase database, Cursor cursor) {
        return CursorMapper.readChanges(cursor);
    }
}
