package com.solderia.hater.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Uses the same forwarding scheme as HaterRequestOptions: overrides call named methods, which call
 * super. Keep that direction, or the calls recurse without end.
 */
public class HaterRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    @Override
    public RequestBuilder<TranscodeType> a(float sizeMultiplier) {
        return thumbnail(sizeMultiplier);
    }

    @Override
    public RequestBuilder<TranscodeType> a(RequestBuilder<TranscodeType> thumbRequest) {
        return thumbnail(thumbRequest);
    }

    @Override
    public RequestBuilder<TranscodeType> a(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return transition(transitionOptions);
    }

    @Override
    public RequestBuilder<TranscodeType> a(RequestOptions requestOptions) {
        return apply(requestOptions);
    }

    @Override
    public RequestBuilder<TranscodeType> a(Object model) {
        return load(model);
    }

    @Override
    public RequestBuilder<TranscodeType> a(String string) {
        return load(string);
    }

    @Override
    public RequestBuilder<TranscodeType> b() {
        return copy();
    }

    /**
     * Delegates to copy(), so it never throws CloneNotSupportedException despite the declaration.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Package-private, so instances are created only from within this package.
     */
    HaterRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Defines disk caching strategy for loading images.
     *
     * @param strategy disk caching strategy
     * @return this object
     */
    public HaterRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        //noinspection ConstantConditions
        if (a() instanceof HaterRequestOptions) {
            // Options that are already a HaterRequestOptions are updated through the named setter
            // and stored back.
            this.b = ((HaterRequestOptions) a()).diskCacheStrategy(strategy);
        } else {
            // Otherwise a new HaterRequestOptions first takes over everything in b through
            // applyOptions, so earlier settings are kept, and then the strategy is added. Each
            // setter below repeats this two-way pattern.
            this.b = new HaterRequestOptions().applyOptions(b).diskCacheStrategy(strategy);
        }

        return this;
    }

    /**
     * Defines Loading priority for loading images.
     *
     * @param priority priority
     * @return this object
     */
    public HaterRequestBuilder<TranscodeType> priority(Priority priority) {
        //noinspection ConstantConditions
        if (a() instanceof HaterRequestOptions) {
            this.b = ((HaterRequestOptions) a()).priority(priority);
        } else {
            this.b = new HaterRequestOptions().applyOptions(b).priority(priority);
        }

        return this;
    }

    /**
     * Defines placeholder for loading images.
     *
     * @param resId image resource id
     * @return this object
     */
    public HaterRequestBuilder<TranscodeType> placeholder(int resId) {
        //noinspection ConstantConditions
        if (a() instanceof HaterRequestOptions) {
            this.b = ((HaterRequestOptions) a()).errorRes(resId);
        } else {
            this.b = new HaterRequestOptions().applyOptions(b).errorRes(resId);
        }

        return this;
    }

    /**
     * Defines size of images to be loaded.
     *
     * @param width  width in pixels
     * @param height height in pixels
     * @return this object
     */
    public HaterRequestBuilder<TranscodeType> override(int width, int height) {
        //noinspection ConstantConditions
        if (a() instanceof HaterRequestOptions) {
            this.b = ((HaterRequestOptions) a()).override(width, height);
        } else {
            this.b = new HaterRequestOptions().applyOptions(b).override(width, height);
        }

        return this;
    }

    public HaterRequestBuilder<TranscodeType> fitCenter() {
        //noinspection ConstantConditions
       if (a() instanceof HaterRequestOptions) {
           this.b = ((HaterRequestOptions) a()).fitCenter();
       } else {
           this.b = new HaterRequestOptions().applyOptions(b).fitCenter();
       }
        return this;
    }

    public HaterRequestBuilder<TranscodeType> centerInside() {
        //noinspection ConstantConditions
        if (a() instanceof HaterRequestOptions) {
            this.b = ((HaterRequestOptions) a()).centerInside();
        } else {
            this.b = new HaterRequestOptions().applyOptions(b).centerInside();
        }
        return this;
    }

    /**
     * Defines image options and properties for loading profile thumbnails.
     *
     * @return this object
     */
    public HaterRequestBuilder<TranscodeType> avatarOptions() {
        //noinspection ConstantConditions
        if (a() instanceof HaterRequestOptions) {
            b = ((HaterRequestOptions) a()).asAvatar();
        } else {
            // The preset is layered over the existing options, so any setting it does not touch
            // stays as it was.
            b = new HaterRequestOptions().applyOptions(b).asAvatar();
        }
        return this;
    }

    /**
     * Applies the options of ImageOptions.applyRoundedOptions.
     *
     * @return this object
     */
    public HaterRequestBuilder<TranscodeType> roundedOptions() {
        //noinspection ConstantConditions
        if (a() instanceof HaterRequestOptions) {
            b = ((HaterRequestOptions) a()).asRounded();
        } else {
            b = new HaterRequestOptions().applyOptions(b).asRounded();
        }
        return this;
    }

    /**
     * Defines the normal priority of images.
     *
     * @return this object
     */
    public HaterRequestBuilder<TranscodeType> normalPriority() {
        //noinspection ConstantConditions
        if (a() instanceof HaterRequestOptions) {
            b = ((HaterRequestOptions) a()).asNormalPriority();
        } else {
            b = new HaterRequestOptions().applyOptions(b).asNormalPriority();
        }
        return this;
    }

    public HaterRequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        // The casts here and below require the superclass call to return a HaterRequestBuilder;
        // otherwise ClassCastException is thrown.
        return (HaterRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    public HaterRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (HaterRequestBuilder<TranscodeType>) super.a(transitionOptions);
    }

    public HaterRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbRequest) {
        return (HaterRequestBuilder<TranscodeType>) super.a(thumbRequest);
    }

    public HaterRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (HaterRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    public HaterRequestBuilder<TranscodeType> load(Object model) {
        return (HaterRequestBuilder<TranscodeType>) super.a(model);
    }

    public HaterRequestBuilder<TranscodeType> load(String string) {
        return (HaterRequestBuilder<TranscodeType>) super.a(string);
    }

    public HaterRequestBuilder<TranscodeType> copy() {
        return (HaterRequestBuilder<TranscodeType>) super.b();
    }

}
