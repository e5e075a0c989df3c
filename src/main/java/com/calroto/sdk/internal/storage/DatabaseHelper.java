/*
 * Creates and upgrades the SDK's SQLite database through SQLiteOpenHelper. The database version is
 * VERSION plus the number of migrations given. A new database runs every statement of the schema
 * asset, then records VERSION and each migration's version as applied. An older database runs only
 * the migrations past its version, in array order, and records each one after it succeeds.
 * statements splits the asset text into the single statements that execSQL runs one at a time.
 */
package com.calroto.sdk.internal.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calroto.sdk.internal.storage.schema.asset.AssetSchema;
import com.calroto.sdk.internal.storage.schema.asset.Schema;
import com.calroto.sdk.internal.storage.schema.migration.SqlMigration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the SDK's SQLite store: a new database gets the schema asset, an older one the migrations
 * newer than its version. Applied versions are kept in schema_migrations.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String SCHEMA_PATH = "schema/schema.sql";
    public static final int VERSION = 1;

    private final Context context;
    private final SqlMigration[] migrations;

    public DatabaseHelper(Context context, String name, SqlMigration... migrations) {
        // With VERSION 1 and three migrations the database is version 4. Each migration's place in
        // the array fixes the version it brings the database to, so the array must stay in the
        // order the migrations apply.
        super(context, name, null, VERSION + migrations.length);
        this.context = context;
        this.migrations = migrations;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // SQLite leaves foreign keys off by default, so each connection turns them on before
        // create or upgrade runs.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : statements(new AssetSchema(context, SCHEMA_PATH))) {
            db.execSQL(sql);
        }
        // A new database already has the latest schema from the asset, so every migration is
        // recorded as applied without being run.
        markApplied(db, String.valueOf(VERSION));
        for (SqlMigration migration : migrations) {
            markApplied(db, migration.getVersion());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Migration i brings the database to version VERSION + i + 1. Going from version 2 to 4
        // with VERSION 1 runs indexes 1 and 2.
        for (int i = oldVersion - VERSION; i < newVersion - VERSION; i++) {
            try {
                migrations[i].migrate(db);
            } catch (IOException e) {
                // The checked IOException is wrapped because onUpgrade cannot throw it, and the
                // wrapper names the version that failed.
                throw new IllegalStateException("Migration " + migrations[i].getVersion() + " failed", e);
            }
            markApplied(db, migrations[i].getVersion());
        }
    }

    private static void markApplied(SQLiteDatabase db, String version) {
        ContentValues values = new ContentValues();
        values.put("version", version);
        db.insertOrThrow("schema_migrations", null, values);
    }

    /**
     * Splits the schema into statements: each ends with a line ending in ';', except inside a
     * trigger, which ends with its END; line.
     */
    static List<String> statements(Schema schema) {
        List<String> out = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(schema.openStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String trimmed = line.trim();
                // Blank lines and whole-line comments are dropped, so they never join a statement.
                if (trimmed.isEmpty() || trimmed.startsWith("--")) continue;
                sql.append(line).append('\n');
                // Whether the text so far begins with exactly CREATE TRIGGER decides the end
                // marker, so the semicolons inside a trigger body do not split it.
                boolean trigger = sql.toString().startsWith("CREATE TRIGGER");
                if (trigger ? trimmed.equals("END;") : trimmed.endsWith(";")) {
                    out.add(sql.toString().trim());
                    sql.setLength(0);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read schema " + schema.getPath(), e);
        }
        return out;
    }
}
