package com.calroto.sdk.internal.storage.schema.asset;

import java.io.InputStream;

/**
 * A database schema read as SQL text from a path; subclasses say where the stream comes from.
 */
public abstract class Schema {

    private final String path;

    protected Schema(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public abstract InputStream openStream();
}
