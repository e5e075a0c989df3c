package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.Message2;

import java.util.List;

/**
 * Parameterless; rows from Queries.status are parsed into Message2 objects by
 * CursorMapper.parseMessages.
 */
final class StatusQuery implements CursorQuery<List<Message2>> {

    @Override
    public List<Message2> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.status(database);
    }

    public List<Message2> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseMessages(cursor);
    }
}
