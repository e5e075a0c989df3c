/*
 * Builds a KeyedValue list from a cursor that Queries.selectFilteredMessages opens with three
 * stored inputs, a ContainerType, a stream id and a ChangeType, which createCursor passes in that
 * same order.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.ContainerType;
import com.calroto.sdk.internal.data.model.KeyedValue;
import com.calroto.sdk.internal.data.model.ChangeType;

import java.util.List;

final class FilteredEventsQuery implements CursorQuery {
    /**
     * All three fields are set once in the constructor and forwarded unchanged to createCursor;
     * none is checked here.
     */
    final ContainerType filter;
    final Long streamId;
    final ChangeType sort;

    FilteredEventsQuery(ContainerType filter, Long streamId, ChangeType sort) {
        this.filter = filter;
        this.streamId = streamId;
        this.sort = sort;
    }

    @Override
    public Object parse(SQLiteDatabase database, Cursor cursor) {
        return readRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        // Argument order must match selectFilteredMessages: filter, then streamId, then sort.
        return Queries.selectFilteredMessages(database, filter, streamId, sort);
    }

    /**
     * Maps every cursor row to a KeyedValue. The database argument is not used.
     */
    public List<KeyedValue> readRows(SQLiteDatabase database, Cursor cursor) {
        return CursorMapper.readMessages(cursor);
    }
}
