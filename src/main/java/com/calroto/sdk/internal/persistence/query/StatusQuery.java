/*
 * Holds no state, so one instance can serve any number of reads. createCursor always calls
 * Queries.status with only the database, and parse defers to parseRows for conversion.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.KeyedValue;

import java.util.List;

/**
 * Parameterless; rows from Queries.status are parsed into KeyedValue objects by
 * CursorMapper.parseMessages.
 */
final class StatusQuery implements CursorQuery<List<KeyedValue>> {

    @Override
    public List<KeyedValue> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.status(database);
    }

    public List<KeyedValue> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseMessages(cursor);
    }
}
