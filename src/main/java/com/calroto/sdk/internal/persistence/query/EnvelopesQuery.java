/*
 * Returns a List of Change built by CursorMapper.readChanges from the cursor Queries.selectChanges
 * opens; the class holds no fields, so nothing varies between instances.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Change;

import java.util.List;

final class EnvelopesQuery implements CursorQuery {

    @Override
    public Object parse(SQLiteDatabase database, Cursor cursor) {
        return readRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.selectChanges(database);
    }

    /**
     * Ignores the database argument.
     */
    public List<Change> readRows(SQLiteDatabase database, Cursor cursor) {
        return CursorMapper.readChanges(cursor);
    }
}
