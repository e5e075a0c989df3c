/*
 * Fetches Entry rows for one Uri. The Uri is stored at construction and passed to
 * Queries.uriEntries by createCursor. parse converts the rows with CursorMapper.parseEntries, as
 * SessionEntriesQuery does.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;


import java.util.List;

final class UriEntriesQuery implements CursorQuery<List<Entry>> {

    final Uri uri;

    UriEntriesQuery(Uri uri) {
        this.uri = uri;
    }

    @Override
    public List<Entry> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.uriEntries(database, uri);
    }

    public List<Entry> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseEntries(cursor);
    }
}
