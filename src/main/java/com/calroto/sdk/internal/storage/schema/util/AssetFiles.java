/*
 * Reads the app's packaged assets through the Context's AssetManager, either to test whether a
 * path is there or to open its stream.
 */
package com.calroto.sdk.internal.storage.schema.util;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files packaged in the application's assets.
 */
public final class AssetFiles {

    private AssetFiles() {
    }

    public static boolean exists(Context context, String path) {
        try {
            // The stream is closed at once, because only whether open succeeds matters; any
            // IOException counts as absent.
            context.getAssets().open(path).close();
            return true;
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    public static InputStream open(Context context, String path) {
        try {
            return context.getAssets().open(path);
        } catch (IOException e) {
            throw new IllegalArgumentException("Could not open asset: '" + path + '\'', e);
        }
    }
}
