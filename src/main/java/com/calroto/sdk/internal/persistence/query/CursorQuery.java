package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * A read: createCursor opens the rows, parse turns them into the result. Run it with
 * {@link Queries#run}, which closes the cursor.
 */
public interface CursorQuery<T> {
    T parse(SQLiteDatabase database, Cursor cursor);

    Cursor createCursor(SQLiteDatabase database);
}
