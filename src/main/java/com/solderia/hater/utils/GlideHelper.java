/*
 * Static shortcuts into Glide: one returns the process-wide Glide instance, and the others return
 * request managers cast to GlideRequests. The casts hold only when Glide.with returns the app's
 * generated GlideRequests type.
 */
package com.solderia.hater.utils;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;

public final class GlideHelper {

    public static Glide getGlide(Context context) {
        return Glide.get(context);
    }

    public static GlideRequests getGlideRequests(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    /**
     * Requests made through a Fragment are tied to that fragment's lifecycle.
     */
    public static GlideRequests getGlideRequests(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

}
