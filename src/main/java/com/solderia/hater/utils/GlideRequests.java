package com.solderia.hater.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.d_2;

/**
 * Unlike the base request manager, every builder this class hands out is meant to be a
 * HaterRequestBuilder, and all options are forced into HaterRequestOptions.
 */
public class GlideRequests extends com.bumptech.glide.m {

    // Route the base class's factory methods to the typed builders below
    @Override
    public com.bumptech.glide.l a(Class resourceClass) {
        return as(resourceClass);
    }

    @Override
    public com.bumptech.glide.l f() {
        return asBitmap();
    }

    @Override
    public com.bumptech.glide.l g() {
        return asGif();
    }

    public GlideRequests(d_2 glide, com.bumptech.glide.c.i requestTracker, com.bumptech.glide.c.p treeNode,
            Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    public <ResourceType> HaterRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new HaterRequestBuilder<>(a, this, resourceClass, b);
    }

    public com.solderia.hater.utils.HaterRequestBuilder<Bitmap> asBitmap() {
        // This cast succeeds only if the inherited call returns a HaterRequestBuilder. Otherwise
        // it throws ClassCastException here.
        return (HaterRequestBuilder<Bitmap>) super.f();
    }

    public com.solderia.hater.utils.HaterRequestBuilder<com.bumptech.glide.load.resource.d.e> asGif() {
        return (HaterRequestBuilder<com.bumptech.glide.load.resource.d.e>) super.g();
    }

    @Override
    protected void a(com.bumptech.glide.request.h options) {
        // Options that are already HaterRequestOptions pass through as they are. Any other options
        // are copied into a new HaterRequestOptions, so the base class only ever receives that
        // subtype.
        if (options instanceof HaterRequestOptions) {
            super.a(options);
        } else {
            super.a(new HaterRequestOptions().applyOptions(options));
        }
    }

}
