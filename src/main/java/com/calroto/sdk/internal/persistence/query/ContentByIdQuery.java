/*
 * Looks up Content rows for one id. The id is fixed in the constructor and passed to
 * Queries.contentById whenever createCursor runs. parse then sends the cursor through parseRows to
 * CursorMapper.parseContents, which returns a list.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.thrift.sync.Content;

import java.util.List;

final class ContentByIdQuery implements CursorQuery<List<Content>> {

    /**
     * Boxed, so the constructor accepts null. The value reaches Queries.contentById unchanged.
     */
    final Long contentId;

    ContentByIdQuery(Long contentId) {
        this.contentId = contentId;
    }

    @Override
    public List<Content> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.contentById(database, contentId);
    }

    public List<Content> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseContents(cursor);
    }
}
