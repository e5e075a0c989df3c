/*
 * Represents a schema read from an app asset path. The constructor checks that the asset exists,
 * and openStream opens it through AssetFiles on each call.
 */
package com.calroto.sdk.internal.storage.schema.asset;

import android.content.Context;

import com.calroto.sdk.internal.storage.schema.util.AssetFiles;

import java.io.InputStream;

public class AssetSchema extends Schema {

    private final Context context;

    public AssetSchema(Context context, String path) {
        super(path);
        this.context = context;

        // Checking here makes a missing path fail at construction with IllegalArgumentException.
        if (!AssetFiles.exists(this.context, path)) {
            throw new IllegalArgumentException("Could not find schema path: '" + path + '\'');
        }
    }

    @Override
    public InputStream openStream() {
        return AssetFiles.open(context, getPath());
    }

}
