/*
 * Fetches UriItem rows for one Uri. createCursor passes the stored Uri to Queries.uriItems, and
 * parse sends the cursor through parseRows to CursorMapper.parseItems, which builds the returned
 * list.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calroto.sdk.internal.data.model.UriItem;

import java.util.List;

final class UriItemsQuery implements CursorQuery<List<UriItem>> {

    final Uri uri;

    UriItemsQuery(Uri uri) {
        this.uri = uri;
    }

    @Override
    public List<UriItem> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.uriItems(database, uri);
    }

    public List<UriItem> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseItems(cursor);
    }
}
