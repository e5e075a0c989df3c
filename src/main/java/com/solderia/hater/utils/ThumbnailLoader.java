/*
 * Builds preconfigured Glide bitmap and GIF requests sized for thumbnails; callers still supply
 * what to load. Most methods shrink the caller's Point in place before using it as the override
 * size, so the caller sees the new size afterwards and reusing one Point shrinks it again.
 */
package com.solderia.hater.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.solderia.hater.R;

public class ThumbnailLoader {


    public static HaterRequestBuilder<Bitmap> loadHalfSizeDefault(Context context, Point size) {
        // Integer halving: 301 by 200 becomes 150 by 100.
        size.set(size.x / 2, size.y / 2);
        // thumbnail(0.5f) loads a preview at half the target size, shown until the full image is
        // ready.
        return GlideHelper.getGlideRequests(context)
                .asBitmap()
                .override(size.x, size.y)
                .fitCenter()
                .avatarOptions()
                .thumbnail(0.5f);
    }

    public static HaterRequestBuilder<Bitmap> loadHalfSizeThumbnail(Context context, Point size) {
        // Same chain as loadHalfSizeDefault.
        size.set(size.x / 2, size.y / 2);
        return GlideHelper.getGlideRequests(context)
                .asBitmap()
                .override(size.x, size.y)
                .fitCenter()
                .avatarOptions()
                .thumbnail(0.5f);
    }

    public static HaterRequestBuilder<Bitmap> loadHalfSizeBlurred(Context context, Point size) {
        size.set(size.x / 2, size.y / 2);
        return GlideHelper.getGlideRequests(context)
                .asBitmap()
                .override(size.x, size.y)
                .fitCenter()
                .roundedOptions()
                .thumbnail(0.5f)
                .transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade());
    }

    public static HaterRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> loadAnimatedThumbnail(Context context,
            Point size) {
        // Divides before multiplying, so 301 by 200 becomes 200 by 132 rather than 200 by 133.
        size.set(size.x / 3 * 2, size.y / 3 * 2);
        // DATA disk caching stores the source GIF bytes, not the resized result.
        return GlideHelper.getGlideRequests(context)
                .asGif()
                .override(size.x, size.y)
                .centerInside()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
    }

    public static HaterRequestBuilder<Bitmap> loadBlurredThumbnail(Context context, Point size) {
        // Uses the Point as given, without shrinking it.
        return GlideHelper.getGlideRequests(context)
                .asBitmap()
                .override(size.x, size.y)
                .fitCenter()
                .avatarOptions()
                .thumbnail(0.5f)
                .transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade());
    }

    public static HaterRequestBuilder<Bitmap> loadAccentThumbnail(Context context, Point size) {
        // Same two-thirds rounding as loadAnimatedThumbnail; the gradient shows while loading and
        // the preview uses 0.35 of the size.
        size.set(size.x / 3 * 2, size.y / 3 * 2);
        return GlideHelper.getGlideRequests(context)
                .asBitmap()
                .override(size.x, size.y)
                .fitCenter()
                .roundedOptions()
                .placeholder(R.drawable.accent_gradient)
                .thumbnail(.35f)
                .transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade());
    }

    public static HaterRequestBuilder<Bitmap> loadBitmap(Context context) {
        // No size or transformation is set here.
        return GlideHelper.getGlideRequests(context)
                .asBitmap()
                .normalPriority();
    }
}
