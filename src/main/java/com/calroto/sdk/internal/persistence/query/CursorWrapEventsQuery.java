package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.StoredIdentity;

import java.util.List;

/**
 * Wraps a cursor opened elsewhere. createCursor ignores the database and returns this same cursor
 * on every call.
 */
final class CursorWrapEventsQuery implements CursorQuery {
    final Cursor cursor;

    CursorWrapEventsQuery(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public Object parse(SQLiteDatabase database, Cursor cursor) {
        return readRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return cursor;
    }

    /**
     * Reads from the cursor argument, which shadows the stored field, and yields one StoredIdentity per
     * row.
     */
    public List<StoredIdentity> readRows(SQLiteDatabase database, Cursor cursor) {
        return CursorMapper.readEvents(cursor);
    }
}
