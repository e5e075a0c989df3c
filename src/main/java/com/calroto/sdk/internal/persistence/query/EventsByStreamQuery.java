/*
 * Lists the KeyedValue rows for one stream: createCursor passes the stored stream id to
 * Queries.selectMessagesForStream, and readRows converts the cursor with
 * CursorMapper.readMessages.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.KeyedValue;

import java.util.List;

final class EventsByStreamQuery implements CursorQuery {
    /**
     * Fixed at construction and used only to build the cursor, so reading another stream means
     * creating another query object.
     */
    final Long streamId;

    EventsByStreamQuery(Long streamId) {
        this.streamId = streamId;
    }

    @Override
    public Object parse(SQLiteDatabase database, Cursor cursor) {
        return readRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.selectMessagesForStream(database, streamId);
    }

    /**
     * Each cursor row becomes one KeyedValue. The database argument is unused.
     */
    public List<KeyedValue> readRows(SQLiteDatabase database, Cursor cursor) {
        return CursorMapper.readMessages(cursor);
    }
}
