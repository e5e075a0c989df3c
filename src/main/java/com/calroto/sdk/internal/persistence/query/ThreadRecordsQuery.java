/*
 * Holds one thread id and passes it to Queries.threadRecords when createCursor builds the cursor.
 * parse sends the rows through parseRows to CursorMapper.parseIdentifiables, which yields the List
 * of Participant.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.Participant;

import java.util.List;

/**
 * Participant rows for one thread id.
 */
final class ThreadRecordsQuery implements CursorQuery<List<Participant>> {

    /**
     * Fixed at construction. As a Long, it may be null.
     */
    final Long threadId;

    ThreadRecordsQuery(Long threadId) {
        this.threadId = threadId;
    }

    @Override
    public List<Participant> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.threadRecords(database, threadId);
    }

    public List<Participant> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseIdentifiables(cursor);
    }
}
