package com.calroto.sdk.internal.storage.schema.migration;

/**
 * One step of the schema's history, named by the version it brings the database to; applied steps
 * are kept in schema_migrations.
 */
public abstract class Migration {

    private final String version;

    protected Migration(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
