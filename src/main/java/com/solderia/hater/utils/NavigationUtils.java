package com.solderia.hater.utils;

import android.app.Activity;

/**
 * Work done on a back press before the default handling.
 */
public final class NavigationUtils {

    private NavigationUtils() {}

    /**
     * Hides the keyboard in case it is still displayed.
     */
    public static void onBackPressed(Activity activity) {
        KeyboardUtils.hideKeyboard(activity);
    }
}
