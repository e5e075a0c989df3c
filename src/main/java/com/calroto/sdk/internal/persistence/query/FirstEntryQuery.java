/*
 * Narrows a keyed record lookup to a single RecipientRecord. createCursor passes the key to
 * Queries.firstEntry. parseRows builds the full map with CursorMapper.parseRecordMap, then keeps
 * one value.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.RecipientRecord;

import java.util.Map;

final class FirstEntryQuery implements CursorQuery<RecipientRecord> {

    final Long key;

    FirstEntryQuery(Long key) {
        this.key = key;
    }

    @Override
    public RecipientRecord parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.firstEntry(database, key);
    }

    // Returns the first record of the parsed map, or null when the cursor yielded none.
    public RecipientRecord parseRows(SQLiteDatabase db, Cursor cursor) {
        Map<String, RecipientRecord> map = CursorMapper.parseRecordMap(cursor);
        if (map.isEmpty()) {
            return null;
        } else {
            // Which value comes first depends on the iteration order of the map that
            // parseRecordMap returns. With two records, only the one the values iterator yields
            // first is returned and the other is dropped.
            return map.values().iterator().next();
        }
    }
}
