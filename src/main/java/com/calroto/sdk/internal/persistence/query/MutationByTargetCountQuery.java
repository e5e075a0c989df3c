/*
 * Selects Change rows by mutation target, session UUID and count, all captured at construction.
 * createCursor passes them in that order to Queries.mutationsByTargetCount. parse turns the cursor
 * into a List of Change through parseRows and CursorMapper.parseChanges.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Change;
import com.calroto.transport.thrift.sync.MutationTarget;

import java.util.List;
import java.util.UUID;

final class MutationByTargetCountQuery implements CursorQuery<List<Change>> {

    final MutationTarget target;
    final UUID sessionUuid;
    /**
     * Boxed Integer rather than int, so the constructor accepts null and passes it on unchanged.
     */
    final Integer count;

    MutationByTargetCountQuery(MutationTarget target, UUID sessionUuid, Integer count) {
        this.target = target;
        this.sessionUuid = sessionUuid;
        this.count = count;
    }

    @Override
    public List<Change> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.mutationsByTargetCount(database, target, sessionUuid, count);
    }

    public List<Change> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseChanges(cursor);
    }
}
