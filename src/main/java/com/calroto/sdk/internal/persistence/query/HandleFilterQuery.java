/*
 * Filters handles by three criteria given at construction: status, handle id and direction.
 * createCursor passes them to Queries.handleFilter. parse maps the cursor through parseRows with
 * CursorMapper.parseHandles into a List of Handle.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.Handle;

import java.util.List;

final class HandleFilterQuery implements CursorQuery<List<Handle>> {

    final Handle.Status status;
    final Long handleId;
    final Handle.Direction direction;

    HandleFilterQuery(Handle.Status status, Long handleId, Handle.Direction direction) {
        this.status = status;
        this.handleId = handleId;
        this.direction = direction;
    }

    @Override
    public List<Handle> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        // The arguments go in the order status, handleId, direction, matching the constructor.
        return Queries.handleFilter(database, status, handleId, direction);
    }

    public List<Handle> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseHandles(cursor);
    }
}
