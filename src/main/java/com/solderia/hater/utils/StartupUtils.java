package com.solderia.hater.utils;

import android.content.Context;

/**
 * Work done once per fresh start of the main screen (not on recreation).
 */
public final class StartupUtils {

    private StartupUtils() {}

    /**
     * Counts the launch, which the rate-app prompt waits for.
     */
    public static void onFreshStart(Context context) {
        AppPreferences.incrementAppLaunchCount(context);
    }
}
