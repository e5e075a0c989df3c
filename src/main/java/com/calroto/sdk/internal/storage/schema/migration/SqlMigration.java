/*
 * Base for migrations that run directly against an SQLiteDatabase. The output string is passed to
 * Migration, and migrate may throw IOException.
 */
package com.calroto.sdk.internal.storage.schema.migration;

import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

public abstract class SqlMigration extends Migration {

    protected SqlMigration(String output) {
        super(output);
    }

    public abstract void migrate(SQLiteDatabase db) throws IOException;

}
