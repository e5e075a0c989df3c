package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.Identifiable2;

import java.util.List;

/**
 * Identifiable2 rows for one thread id.
 */
final class ThreadRecordsQuery implements CursorQuery<List<Identifiable2>> {

    /**
     * Boxed Long handed to Queries.threadRecords as stored; null is not rejected here.
     */
    final Long threadId;

    ThreadRecordsQuery(Long threadId) {
        this.threadId = threadId;
    }

    @Override
    public List<Identifiable2> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.threadRecords(database, threadId);
    }

    public List<Identifiable2> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseIdentifiables(cursor);
    }
}
