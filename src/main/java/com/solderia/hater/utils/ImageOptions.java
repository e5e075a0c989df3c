package com.solderia.hater.utils;

import android.annotation.SuppressLint;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solderia.hater.R;

/**
 * ImageOptions defines shared option presets, such as disk caching strategy, for image requests.
 */
@SuppressLint("CheckResult")
public class ImageOptions {

    /**
     * HaterRequestOptions.asAvatar() casts this result back, so when given a HaterRequestOptions
     * the chain must return that type. On that class, error(int) routes to errorRes.
     */
    public static RequestOptions applyProfileOptions(RequestOptions options) {
        return options
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.color.blackGray)
                .error(R.drawable.ic_person_empty)
                .fitCenter();
    }

    /**
     * Used by asRounded(), and the same return-type rule applies.
     */
    public static RequestOptions applyRoundedOptions(RequestOptions options) {
        return options
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.empty)
                .apply(RequestOptions.bitmapTransform(new a.a.a.a.b(15, 2)));
    }

    /**
     * Used by asNormalPriority(), and the same return-type rule applies.
     */
    public static RequestOptions applyNormalPriority(RequestOptions options) {
        return options
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .priority(Priority.NORMAL);
    }

}
