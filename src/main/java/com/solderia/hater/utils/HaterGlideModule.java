/*
 * Configures Glide for the app so that images loaded from URLs are downloaded through OkHttp
 * instead of Glide's default HTTP stack.
 */
package com.solderia.hater.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/**
 * Glide with OkHttp customization
 */
public class HaterGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false skips scanning the manifest for older-style Glide modules.
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace removes the existing GlideUrl-to-InputStream loaders and installs the OkHttp
        // one; the no-argument factory uses its own shared default OkHttp client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
