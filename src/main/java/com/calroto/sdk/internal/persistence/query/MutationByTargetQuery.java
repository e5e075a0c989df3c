/*
 * Selects Change rows by mutation target and session UUID. createCursor passes both to
 * Queries.mutationsByTarget. Apart from having no count argument, it parses exactly as
 * MutationByTargetCountQuery does: parseRows delegates to CursorMapper.parseChanges.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Change;
import com.calroto.transport.thrift.sync.MutationTarget;

import java.util.List;
import java.util.UUID;

final class MutationByTargetQuery implements CursorQuery<List<Change>> {

    final MutationTarget target;
    final UUID sessionUuid;

    MutationByTargetQuery(MutationTarget target, UUID sessionUuid) {
        this.target = target;
        this.sessionUuid = sessionUuid;
    }

    @Override
    public List<Change> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.mutationsByTarget(database, target, sessionUuid);
    }

    public List<Change> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseChanges(cursor);
    }
}
