/*
 * Forwards Glide's configuration hooks to a single HaterGlideModule instance and supplies a
 * request-manager factory that builds GlideRequests. applyOptions, registerComponents and
 * isManifestParsingEnabled delegate unchanged, and no modules are excluded.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.solderia.hater.utils.GlideRequests;
import com.solderia.hater.utils.HaterGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate for HaterGlideModule (the processor is not run
 * here): Glide finds this class by name, applies the app's module and hands out GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * One module instance is created with this class and serves every later hook call, so any
     * state it keeps carries across them.
     */
    private final HaterGlideModule appGlideModule = new HaterGlideModule();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no library modules.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                // Every RequestManager this factory builds is a GlideRequests, so managers
                // obtained through it can be cast to the app's type.
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
