/*
 * Fetches Handle rows for one handle id. The id is stored at construction and given to
 * Queries.handlesById by createCursor. parse then converts the rows through parseRows with
 * CursorMapper.parseHandles, the same parser HandleFilterQuery uses.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.Handle;

import java.util.List;

final class HandlesByIdQuery implements CursorQuery<List<Handle>> {

    final Long handleId;

    HandlesByIdQuery(Long handleId) {
        this.handleId = handleId;
    }

    @Override
    public List<Handle> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.handlesById(database, handleId);
    }

    public List<Handle> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseHandles(cursor);
    }
}
