/*
 * Checks and requests runtime storage and location permissions from an activity or a support
 * fragment; the grant result comes back to that caller's permission callback with the given
 * request code.
 */
package com.solderia.hater.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

public class PermissionUtils {

    // Storage Permissions
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // Location Permissions
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public static boolean lacksStoragePermission(Context context) {
        // Below API 23 permissions are granted at install, so nothing is lacking; 0 is the granted
        // result, and missing either storage permission counts.
        return (Build.VERSION.SDK_INT >= 23) &&
                (context.checkSelfPermission(STORAGE_PERMISSIONS[0]) != 0 ||
                        context.checkSelfPermission(STORAGE_PERMISSIONS[1]) != 0);
    }

    public static boolean lacksLocationPermission(Context context) {
        // Checks the coarse location permission.
        return (Build.VERSION.SDK_INT >= 23) &&
                (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != 0);
    }

    public static void requestStoragePermission(Activity activity, int storageCode) {
        // ActivityCompat also handles versions below 23 itself.
        ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, storageCode);
    }

    public static void requestStoragePermission(Fragment fragment, int storageCode) {
        // Requesting through the fragment routes the result to the fragment rather than its
        // activity.
        fragment.requestPermissions(STORAGE_PERMISSIONS, storageCode);
    }

    public static void requestLocationPermission(Activity activity, int locationCode) {

        ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, locationCode);
    }

    public static void requestLocationPermission(Fragment fragment, int locationCode) {
        fragment.requestPermissions(LOCATION_PERMISSIONS, locationCode);
    }
}
