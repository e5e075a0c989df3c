/*
 * Produces an Integer count for one StreamRef: the reference kept from construction goes to
 * Queries.selectCountForStream, and CursorMapper.readCount turns the cursor into the value parse
 * returns.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.persistence.StreamRef;

final class StreamCountQuery implements CursorQuery {
    final StreamRef stream;

    StreamCountQuery(StreamRef stream) {
        this.stream = stream;
    }

    @Override
    public Object parse(SQLiteDatabase database, Cursor cursor) {
        return readCount(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.selectCountForStream(database, stream);
    }

    /**
     * Returns a boxed Integer; the database argument is ignored.
     */
    public Integer readCount(SQLiteDatabase database, Cursor cursor) {
        return CursorMapper.readCount(cursor);
    }
}
