package com.solderia.hater.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Gives readable names to the single-letter RequestOptions methods. Each override forwards to a
 * named method, and each named method calls the super version. If a named method called the
 * override instead of super, the two would call each other without end.
 */
public final class HaterRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public RequestOptions a() {
        return copy();
    }

    @Override
    public RequestOptions a(float sizeMultiplier) {
        return sizeMultiplier(sizeMultiplier);
    }

    @Override
    public RequestOptions a(int i) {
        return placeholder(i);
    }

    @Override
    public RequestOptions a(int width, int height) {
        return override(width, height);
    }

    @Override
    public RequestOptions a(Priority priority) {
        return priority(priority);
    }

    @Override
    public <T> RequestOptions a(Option<T> option, T value) {
        return set(option, value);
    }

    @Override
    public RequestOptions a(DownsampleStrategy downsampleStrategy) {
        return downsample(downsampleStrategy);
    }

    @Override
    public RequestOptions a(RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    public RequestOptions a(boolean skip) {
        return skipMemoryCache(skip);
    }

    @Override
    public RequestOptions b(int i) {
        return errorRes(i);
    }

    @Override
    public RequestOptions b(com.bumptech.glide.load.c format) {
        return encodeFormat(format);
    }

    @Override
    public RequestOptions b(DiskCacheStrategy diskCacheStrategy) {
        return diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public RequestOptions b(Transformation<Bitmap> transformation) {
        return transform(transformation);
    }

    @Override
    public RequestOptions b(Class<?> vclass) {
        return decodeType(vclass);
    }

    @Override
    public RequestOptions b(boolean flag) {
        return onlyRetrieveFromCache(flag);
    }

    /**
     * Delegates to copy(), so it never throws CloneNotSupportedException despite the declaration.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public RequestOptions d() {
        return dontAnimate();
    }

    @Override
    public RequestOptions e() {
        return fitCenter();
    }

    @Override
    public RequestOptions f() {
        return centerCrop();
    }

    @Override
    public RequestOptions g() {
        return centerInside();
    }

    @Override
    public RequestOptions h() {
        return circleCrop();
    }

    @Override
    public RequestOptions i() {
        return dontTransform();
    }

    @Override
    public RequestOptions j() {
        return autoClone();
    }

    public final HaterRequestOptions sizeMultiplier(float sizeMultiplier) {
        // This cast and the ones below require the super call to return a HaterRequestOptions. A
        // plain RequestOptions would throw ClassCastException.
        return (HaterRequestOptions) super.a(sizeMultiplier);
    }

    public final HaterRequestOptions skipMemoryCache(boolean skip) {
        return (HaterRequestOptions) super.a(skip);
    }

    public final HaterRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (HaterRequestOptions) super.b(diskCacheStrategy);
    }

    public final HaterRequestOptions priority(Priority priority) {
        return (HaterRequestOptions) super.a(priority);
    }

    public final HaterRequestOptions placeholder(int i) {
        return (HaterRequestOptions) super.a(i);
    }

    public final HaterRequestOptions errorRes(int i) {
        return (HaterRequestOptions) super.b(i);
    }

    public final HaterRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (HaterRequestOptions) super.b(flag);
    }

    public final HaterRequestOptions override(int width, int height) {
        return (HaterRequestOptions) super.a(width, height);
    }

    public final HaterRequestOptions encodeFormat(com.bumptech.glide.load.c format) {
        return ((HaterRequestOptions) super.b(format));
    }

    public final HaterRequestOptions copy() {
        return (HaterRequestOptions) super.a();
    }

    public final <T> HaterRequestOptions set(Option<T> option, T value) {
        return (HaterRequestOptions) super.a(option, value);
    }

    public final HaterRequestOptions decodeType(Class<?> vclass) {
        return (HaterRequestOptions) super.b(vclass);
    }

    public final HaterRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (HaterRequestOptions) super.a(downsampleStrategy);
    }

    public final HaterRequestOptions dontAnimate() {
        return (HaterRequestOptions) super.d();
    }

    public final HaterRequestOptions fitCenter() {
        return (HaterRequestOptions) super.e();
    }

    public final HaterRequestOptions centerCrop() {
        return (HaterRequestOptions) super.f();
    }

    public final HaterRequestOptions centerInside() {
        return (HaterRequestOptions) super.g();
    }

    public final HaterRequestOptions circleCrop() {
        return (HaterRequestOptions) super.h();
    }

    public final HaterRequestOptions transform(Transformation<Bitmap> transformation) {
        return (HaterRequestOptions) super.b(transformation);
    }

    public final HaterRequestOptions applyOptions(RequestOptions options) {
        return (HaterRequestOptions) super.a(options);
    }

    public final HaterRequestOptions dontTransform() {
        return (HaterRequestOptions) super.i();
    }

    public final HaterRequestOptions autoClone() {
        return (HaterRequestOptions) super.j();
    }

    /**
     * Applies the shared ImageOptions preset and casts back, so chained calls keep the named
     * methods of this class.
     */
    public HaterRequestOptions asAvatar() {
        return (HaterRequestOptions) ImageOptions.applyProfileOptions(this);
    }

    public HaterRequestOptions asRounded() {
        return (HaterRequestOptions) ImageOptions.applyRoundedOptions(this);
    }

    public HaterRequestOptions asNormalPriority() {
        return (HaterRequestOptions) ImageOptions.applyNormalPriority(this);
    }

}
