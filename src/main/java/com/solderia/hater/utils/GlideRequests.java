/*
 * Glide request manager whose builders are HaterRequestBuilder instances: as() constructs them
 * directly, and asBitmap and asGif reach them through the base methods, which build via as().
 * Default options are stored as HaterRequestOptions.
 */
package com.solderia.hater.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends com.bumptech.glide.RequestManager {

    public GlideRequests(Glide glide, Lifecycle requestTracker, RequestManagerTreeNode treeNode,
            Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    public <ResourceType> HaterRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new HaterRequestBuilder<>(glide, this, resourceClass, context);
    }

    public com.solderia.hater.utils.HaterRequestBuilder<Bitmap> asBitmap() {
        // The cast holds because the base asBitmap starts from as(Bitmap.class), which this class
        // overrides.
        return (HaterRequestBuilder<Bitmap>) super.asBitmap();
    }

    public com.solderia.hater.utils.HaterRequestBuilder<GifDrawable> asGif() {
        return (HaterRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (options instanceof HaterRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Plain options are applied onto a fresh HaterRequestOptions before being stored.
            super.setRequestOptions(new HaterRequestOptions().applyOptions(options));
        }
    }

}
