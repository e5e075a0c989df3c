/*
 * Builds a String-keyed map of RecipientRecord for one Long key. createCursor passes the key to
 * Queries.entryMap, and parse hands the cursor via parseRows to CursorMapper.parseRecordMap.
 * FirstEntryQuery uses the same parser and keeps only one value of that map.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.RecipientRecord;

import java.util.Map;

final class EntryMapQuery implements CursorQuery<Map<String, RecipientRecord>> {

    final Long key;

    EntryMapQuery(Long key) {
        this.key = key;
    }

    @Override
    public Map<String, RecipientRecord> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.entryMap(database, key);
    }

    public Map<String, RecipientRecord> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseRecordMap(cursor);
    }
}
