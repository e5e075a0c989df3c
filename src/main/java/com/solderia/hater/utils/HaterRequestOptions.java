/*
 * Subclass of Glide's RequestOptions whose setters return HaterRequestOptions, so a chain that
 * starts from it keeps the subclass and can end in the app's presets asAvatar, asRounded and
 * asNormalPriority. Each setter calls the RequestOptions version and casts the result. The cast
 * holds because those setters return either this object or, under auto-clone, a copy made through
 * clone(), which has the same class. HaterRequestBuilder relies on this by keeping its
 * requestOptions as a HaterRequestOptions.
 */
package com.solderia.hater.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Gives the RequestOptions methods HaterRequestOptions return types. An override under another
 * name forwards to the named method, and each named method calls the super version. If a named method called the
 * override instead of super, the two would call each other without end.
 */
public final class HaterRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public RequestOptions clone() {
        // Object cloning keeps the runtime class, so the copy is still a HaterRequestOptions,
        // including when RequestOptions calls clone() internally.
        return copy();
    }

    @Override
    public RequestOptions apply(RequestOptions options) {
        // ImageOptions.applyRoundedOptions calls apply on the options it receives, and this route
        // returns a HaterRequestOptions for the cast in asRounded.
        return applyOptions(options);
    }

    @Override
    public RequestOptions error(int i) {
        return errorRes(i);
    }

    @Override
    public RequestOptions format(DecodeFormat format) {
        return encodeFormat(format);
    }

    @Override
    public RequestOptions decode(Class<?> vclass) {
        return decodeType(vclass);
    }

    public final HaterRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Glide accepts multipliers from 0 to 1 and throws IllegalArgumentException outside that
        // range.
        return (HaterRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public final HaterRequestOptions skipMemoryCache(boolean skip) {
        return (HaterRequestOptions) super.skipMemoryCache(skip);
    }

    public final HaterRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Controls what is written to the disk cache; the ImageOptions presets use DATA, which
        // caches the downloaded source bytes before decoding.
        return (HaterRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    public final HaterRequestOptions priority(Priority priority) {
        return (HaterRequestOptions) super.priority(priority);
    }

    public final HaterRequestOptions placeholder(int i) {
        return (HaterRequestOptions) super.placeholder(i);
    }

    public final HaterRequestOptions errorRes(int i) {
        return (HaterRequestOptions) super.error(i);
    }

    public final HaterRequestOptions onlyRetrieveFromCache(boolean flag) {
        // With true, a request fails instead of fetching when the image is not already cached.
        return (HaterRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    public final HaterRequestOptions override(int width, int height) {
        // Decodes to this size in pixels instead of the target view's measured size.
        return (HaterRequestOptions) super.override(width, height);
    }

    public final HaterRequestOptions encodeFormat(DecodeFormat format) {
        return ((HaterRequestOptions) super.format(format));
    }

    public final HaterRequestOptions copy() {
        return (HaterRequestOptions) super.clone();
    }

    public final <T> HaterRequestOptions set(Option<T> option, T value) {
        return (HaterRequestOptions) super.set(option, value);
    }

    public final HaterRequestOptions decodeType(Class<?> vclass) {
        return (HaterRequestOptions) super.decode(vclass);
    }

    public final HaterRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (HaterRequestOptions) super.downsample(downsampleStrategy);
    }

    public final HaterRequestOptions dontAnimate() {
        return (HaterRequestOptions) super.dontAnimate();
    }

    public final HaterRequestOptions fitCenter() {
        return (HaterRequestOptions) super.fitCenter();
    }

    public final HaterRequestOptions centerCrop() {
        return (HaterRequestOptions) super.centerCrop();
    }

    public final HaterRequestOptions centerInside() {
        return (HaterRequestOptions) super.centerInside();
    }

    public final HaterRequestOptions circleCrop() {
        return (HaterRequestOptions) super.circleCrop();
    }

    public final HaterRequestOptions transform(Transformation<Bitmap> transformation) {
        return (HaterRequestOptions) super.transform(transformation);
    }

    public final HaterRequestOptions applyOptions(RequestOptions options) {
        return (HaterRequestOptions) super.apply(options);
    }

    public final HaterRequestOptions dontTransform() {
        // Removes any transformation set earlier in the chain.
        return (HaterRequestOptions) super.dontTransform();
    }

    public final HaterRequestOptions autoClone() {
        // From here on, each setter works on a fresh copy and leaves this object unchanged.
        return (HaterRequestOptions) super.autoClone();
    }

    public HaterRequestOptions asAvatar() {
        // The preset runs on this object and its result is cast back. Each call the preset makes
        // lands on a method here that returns HaterRequestOptions, so the cast holds.
        return (HaterRequestOptions) ImageOptions.applyProfileOptions(this);
    }

    public HaterRequestOptions asRounded() {
        // Applies DATA caching, an empty error drawable and a rounded bitmap transform, which
        // arrives through apply.
        return (HaterRequestOptions) ImageOptions.applyRoundedOptions(this);
    }

    public HaterRequestOptions asNormalPriority() {
        // Sets DATA caching and NORMAL loading priority on this object.
        return (HaterRequestOptions) ImageOptions.applyNormalPriority(this);
    }

}
