package com.solderia.hater.services.auth;

import android.content.Context;
import android.content.Intent;

/**
 * The service sees lifecycle and result events only when the host forwards onStart, onStop, onDestroy and
 * both result methods.
 */
public interface PermissionService  {


    /*
     * Check if the location permission is granted
     */
    boolean hasLocationPermission(Context context);

    /*
     * Ask for permissions
     */
    void handleLocationRequest(Context context);

    /*
     * Report a denied permission
     */
    void notifyPermissionDenied();

    /*
     * Service lifecycle - on start
     */
    void onStart();

    /*
     * Service lifecycle - on stop
     */
    void onStop();

    /*
     * Service lifecycle - on onDestroy
     */
    void onDestroy();

    /*
     * Route the result of activity navigated to
     */
    void onActivityResult(int requestCode, int resultCode, Intent intent);

    /*
     * Return result of permission request
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

}
