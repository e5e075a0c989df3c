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
    public RequestBuilder<TranscodeType> clone() {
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
        if (getMutableOptions() instanceof HaterRequestOptions) {
            // Options that are already a HaterRequestOptions are updated through the named setter
            // and stored back.
            this.requestOptions = ((HaterRequestOptions) getMutableOptions()).diskCacheStrategy(strategy);
        } else {
            // Otherwise a new HaterRequestOptions first takes over everything in requestOptions through
            // applyOptions, so earlier settings are kept, and then the strategy is added. Each
            // setter below repeats this two-way pattern.
            this.requestOptions = new HaterRequestOptions().applyOptions(requestOptions).diskCacheStrategy(strategy);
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
        if (getMutableOptions() instanceof HaterRequestOptions) {
            this.requestOptions = ((HaterRequestOptions) getMutableOptions()).priority(priority);
        } else {
            this.requestOptions = new HaterRequestOptions().applyOptions(requestOptions).priority(priority);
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
        if (getMutableOptions() instanceof HaterRequestOptions) {
            this.requestOptions = ((HaterRequestOptions) getMutableOptions()).placeholder(resId);
        } else {
            this.requestOptions = new HaterRequestOptions().applyOptions(requestOptions).placeholder(resId);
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
        if (getMutableOptions() instanceof HaterRequestOptions) {
            this.requestOptions = ((HaterRequestOptions) getMutableOptions()).override(width, height);
        } else {
            this.requestOptions = new HaterRequestOptions().applyOptions(requestOptions).override(width, height);
        }

        return this;
    }

    public HaterRequestBuilder<TranscodeType> fitCenter() {
        //noinspection ConstantConditions
       if (getMutableOptions() instanceof HaterRequestOptions) {
           this.requestOptions = ((HaterRequestOptions) getMutableOptions()).fitCenter();
       } else {
           this.requestOptions = new HaterRequestOptions().applyOptions(requestOptions).fitCenter();
       }
        return this;
    }

    public HaterRequestBuilder<TranscodeType> centerInside() {
        //noinspection ConstantConditions
        if (getMutableOptions() instanceof HaterRequestOptions) {
            this.requestOptions = ((HaterRequestOptions) getMutableOptions()).centerInside();
        } else {
            this.requestOptions = new HaterRequestOptions().applyOptions(requestOptions).centerInside();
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
        if (getMutableOptions() instanceof HaterRequestOptions) {
            requestOptions = ((HaterRequestOptions) getMutableOptions()).asAvatar();
        } else {
            // The preset is layered over the existing options, so any setting it does not touch
            // stays as it was.
            requestOptions = new HaterRequestOptions().applyOptions(requestOptions).asAvatar();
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
        if (getMutableOptions() instanceof HaterRequestOptions) {
            requestOptions = ((HaterRequestOptions) getMutableOptions()).asRounded();
        } else {
            requestOptions = new HaterRequestOptions().applyOptions(requestOptions).asRounded();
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
        if (getMutableOptions() instanceof HaterRequestOptions) {
            requestOptions = ((HaterRequestOptions) getMutableOptions()).asNormalPriority();
        } else {
            requestOptions = new HaterRequestOptions().applyOptions(requestOptions).asNormalPriority();
        }
        return this;
    }

    public HaterRequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        // The casts here and below require the superclass call to return a HaterRequestBuilder;
        // otherwise ClassCastException is thrown.
        return (HaterRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    public HaterRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (HaterRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    public HaterRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbRequest) {
        return (HaterRequestBuilder<TranscodeType>) super.thumbnail(thumbRequest);
    }

    public HaterRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (HaterRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    public HaterRequestBuilder<TranscodeType> load(Object model) {
        return (HaterRequestBuilder<TranscodeType>) super.load(model);
    }

    public HaterRequestBuilder<TranscodeType> load(String string) {
        return (HaterRequestBuilder<TranscodeType>) super.load(string);
    }

    public HaterRequestBuilder<TranscodeType> loadPath(String path) {
        return load(path);
    }

    public HaterRequestBuilder<TranscodeType> copy() {
        return (HaterRequestBuilder<TranscodeType>) super.clone();
    }

}
